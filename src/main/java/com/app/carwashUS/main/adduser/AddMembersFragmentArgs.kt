/*
 * Rebuilds the fragment's arguments from a navigation bundle and falls back to -1 for the
 * subscription id when the key is absent, the same default AddMembersActivity uses for a missing
 * intent extra.
 */
package com.app.carwashUS.main.adduser

import android.os.Bundle

data class AddMembersFragmentArgs(val subscriptionId: Int = -1) {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AddMembersFragmentArgs {
            bundle.classLoader = AddMembersFragmentArgs::class.java.classLoader
            val __subscriptionId : Int
            if (bundle.containsKey("subscriptionId")) {
                __subscriptionId = bundle.getInt("subscriptionId")
            } else {
                __subscriptionId = -1
            }
            return AddMembersFragmentArgs(__subscriptionId)
        }
    }
}
