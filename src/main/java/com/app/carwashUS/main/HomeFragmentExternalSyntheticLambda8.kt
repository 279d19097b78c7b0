package com.app.carwashUS.main

import android.database.Cursor
import android.util.JsonReader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.zalnetia.api.models.PointsTierStatusModel
import com.zalnetia.core.repository.PointsRepository
import io.reactivex.functions.Function

class HomeFragmentExternalSyntheticLambda8 : TabLayoutMediator.TabConfigurationStrategy,
    SQLiteEventStore.Function<Any, Any>, CrashlyticsReportJsonTransform.ObjectParser<Any>, Function<Any, Any> {

    /**
     * Picks the apply branch. Only 1 is special, so 0 and 3 behave the same.
     */
    private val classId: Int;

    constructor(classId: Int) {
        this.classId = classId;
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs need no configuration
    }

    override fun parse(jsonReader: JsonReader): Any {
        return CrashlyticsReportJsonTransform.`$r8$lambda$xcqRtqatafHDts0kwSCvKzZoURs`(jsonReader);
    }

    // classId 1 checks the cursor for another row; the other instances map a tier status
    override fun apply(obj: Any): Any {
        return when (classId) {
            // Returns whether a row exists and moves the cursor onto it as a side effect, so each
            // call consumes a row.
            1 -> (obj as Cursor).moveToNext()
            else -> PointsRepository.`$r8$lambda$Q6Fv7SJkcZsOAcOZqdXU44YjQpU`(obj as PointsTierStatusModel)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = HomeFragmentExternalSyntheticLambda8(0)

        @JvmField
        val CURSOR_HAS_NEXT = HomeFragmentExternalSyntheticLambda8(1)

        /**
         * Behaves the same as INSTANCE, because every id except 1 maps a tier status.
         */
        @JvmField
        val POINTS_TIER_MAPPER = HomeFragmentExternalSyntheticLambda8(3)
    }
}
