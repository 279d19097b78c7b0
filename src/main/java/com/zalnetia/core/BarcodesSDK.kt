package com.zalnetia.core

import android.util.Log

/**
 * Screens whose visits are tracked.
 */
enum class Screen {
    REFER_A_FRIEND
}

/**
 * Screen-visit tracking of the app: each visit is written to the log under the tag "BarcodesSDK".
 */
object BarcodesSDK {

    fun track(screen: Screen) {
        Log.i("BarcodesSDK", "screen ${screen.name}")
    }
}
