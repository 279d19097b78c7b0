/*
 * Parses the information screen's navigation arguments from a Bundle, using -1 for any id whose
 * key is absent.
 */
package com.app.main.information

import android.os.Bundle

data class InformationFragmentArgs(
    val scheduleId: Int = -1,
    val couponId: Long = -1
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InformationFragmentArgs {
            bundle.classLoader = InformationFragmentArgs::class.java.classLoader
            // The containsKey checks give -1 for a missing key instead of the 0 that getInt and
            // getLong would return.
            return InformationFragmentArgs(
                if (bundle.containsKey("scheduleId")) bundle.getInt("scheduleId") else -1,
                if (bundle.containsKey("couponId")) bundle.getLong("couponId") else -1
            )
        }
    }
}
