package com.app.main

import android.os.Bundle

/**
 * Arguments of a coupons screen (Safe Args shape): the schedule to preselect; null when the bundle
 * has none (e.g. DealsActivity passes only a couponId).
 */
data class ActionsFragmentArgs(val scheduleId: Int? = null) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActionsFragmentArgs {
            bundle.classLoader = ActionsFragmentArgs::class.java.classLoader
            return ActionsFragmentArgs(if (bundle.containsKey("scheduleId")) bundle.getInt("scheduleId") else null)
        }
    }
}
