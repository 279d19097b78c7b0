package com.app.main

import android.database.Cursor
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Shared instances act as a tab strategy that leaves tabs unchanged and as a cursor function.
 */
class HomeFragmentCallbacks8(classId: Int) : TabLayoutMediator.TabConfigurationStrategy,
    SQLiteEventStore.Function<Cursor, Long?> {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs are left as created
    }
    /**
     * Reads column 0 of the next row as a Long. Returns null when the cursor has no further row.
     */
    override fun apply(input: Cursor): Long? {
        return if (!input.moveToNext()) null else input.getLong(0)
    }
    companion object {
        @JvmField
        val INSTANCE = HomeFragmentCallbacks8(0)
        @JvmField
        val sqliteFunctionInstance = HomeFragmentCallbacks8(1)
    }
}
