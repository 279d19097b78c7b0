package com.app.main

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Shared instance acts as a tab strategy that leaves tabs unchanged. (Its other face, a cursor
 * function of the analytics transport's event store, was a library internal and is left out.)
 */
class HomeFragmentCallbacks8(classId: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs are left as created
    }
    companion object {
        @JvmField
        val INSTANCE = HomeFragmentCallbacks8(0)
    }
}
