package com.app.carwashUS.main

import android.util.JsonReader
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform

// The constructor argument only tells the shared instances apart; the behaviour does not depend on it
class HomeFragmentExternalSyntheticLambda9(@Suppress("UNUSED_PARAMETER") kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy, CrashlyticsReportJsonTransform.ObjectParser<Any> {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs need no configuration
    }
    override fun parse(jsonReader: JsonReader): Any {
        // Used where an ObjectParser for events is expected.
        return CrashlyticsReportJsonTransform.parseEvent(jsonReader)
    }

    /**
     * The two shared instances behave identically and can be passed around without allocating new
     * ones.
     */
    companion object {
        @JvmField
        val INSTANCE = HomeFragmentExternalSyntheticLambda9(0)

        @JvmField
        val EVENT_PARSER = HomeFragmentExternalSyntheticLambda9(1)
    }
}
