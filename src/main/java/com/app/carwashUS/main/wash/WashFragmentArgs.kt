/*
 * Parses scheduleId and couponId from a fragment argument bundle, defaulting each to -1 when its
 * key is absent.
 */
package com.app.carwashUS.main.wash

import android.os.Bundle

data class WashFragmentArgs(
    val scheduleId: Int = -1,
    val couponId: Long = -1
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WashFragmentArgs {
            // Sets the class loader before reading so the bundle can unparcel its contents.
            bundle.classLoader = WashFragmentArgs::class.java.classLoader
            return WashFragmentArgs(
                if (bundle.containsKey("scheduleId"))
                    bundle.getInt("scheduleId") else -1,
                if (bundle.containsKey("couponId"))
                    bundle.getLong("couponId") else -1
            )
        }
    }
}
