/*
 * Logout callback handed to the presenter. For one build flavor it first removes the stored login
 * and wash-session keys from private shared preferences. It then starts the next screen and
 * finishes the hosting activity, so back does not return to the profile.
 */
package com.app.profile

import android.content.Context
import android.content.Intent

import com.app.SplashScreenActivity
import com.app.auth.registration.RegistrationActivity
import com.circlek.BuildConfig
import com.zalnetia.core.utils.Utils

class ProfileFragmentLogoutAction : () -> Unit {
    private final val profileFragment: ProfileFragment

    constructor(profileFragment: ProfileFragment) {
        this.profileFragment = profileFragment
    }

    override operator fun invoke() {
        // Clear the stored login and wash session
        if (BuildConfig.FLAVOR == "carwashUS") {
            // The !! throws if the fragment has no context when this runs.
            val context = profileFragment.context!!
            val editor = context.getSharedPreferences("circleK", Context.MODE_PRIVATE).edit()
            editor.remove("userId")
            editor.remove("IsLoggedIn")
            editor.remove("washCode")
            editor.remove("timestamp")
            editor.remove("storeName")
            // apply commits all five removals as one batch and writes to disk in the background.
            editor.apply()
        }
        // Offline users go to the splash screen; online users go to registration.
        val target = if (!Utils.isNetworkAvailable(profileFragment.context!!)) {
            SplashScreenActivity::class.java
        } else {
            RegistrationActivity::class.java
        }
        profileFragment.startActivity(Intent(profileFragment.context, target))
        profileFragment.activity?.finish()
    }
}
