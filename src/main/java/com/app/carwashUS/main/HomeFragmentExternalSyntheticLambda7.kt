package com.app.carwashUS.main

import android.database.Cursor
import android.util.JsonReader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform

// The constructor argument only tells the shared instances apart; the behaviour does not depend on it
class HomeFragmentExternalSyntheticLambda7(@Suppress("UNUSED_PARAMETER") kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy, SQLiteEventStore.Function<Any?, Any>,
    CrashlyticsReportJsonTransform.ObjectParser<Any> {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs need no configuration
    }

    override fun parse(jsonReader: JsonReader): Any {
        return CrashlyticsReportJsonTransform.`$r8$lambda$xcqRtqatafHDts0kwSCvKzZoURs`(jsonReader)
    }

    // Reads the blob of every row and joins them into one array
    override fun apply(obj: Any?): Any {
        // Fails with ClassCastException unless given a Cursor.
        obj as Cursor
        val arrayList = java.util.ArrayList<ByteArray>()
        var i = 0
        // Reading starts from the cursor's current position, so it should still be before the
        // first row. Only column 0 is read, and the cursor is not closed here.
        while (obj.moveToNext()) {
            val value = obj.getBlob(0)
            arrayList.add(value)
            i += value.size
        }
        // Summing the sizes first gives an exact allocation. For example, blobs of 3 and 5 bytes
        // give 8 bytes, with the second copied at offset 3. No rows give an empty array.
        val bArr = ByteArray(i)
        i = 0
        var i2 = 0
        while (i < arrayList.size) {
            val bArr2 = arrayList[i]
            System.arraycopy(bArr2, 0, bArr, i2, bArr2.size)
            i2 += bArr2.size
            i++
        }
        return bArr
    }

    companion object {
        @JvmField
        val INSTANCE = HomeFragmentExternalSyntheticLambda7(0)

        @JvmField
        val PAYLOAD_READER = HomeFragmentExternalSyntheticLambda7(1)
    }
}
