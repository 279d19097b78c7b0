/*
 * Logs the user out on this device. It removes the session keys from the "circleK" preferences,
 * starts registration and finishes the activity stack so Back cannot return to the profile.
 */
package com.app.carwashUS.profile

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.app.auth.registration.RegistrationActivity

class LogoutAction(private val context : MyPageFragment) : () -> Unit {
    override fun invoke() {
        // The !! throws if the fragment is no longer attached to a context.
        val pref: SharedPreferences = context.context!!.getSharedPreferences("circleK", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.remove("userId")
        editor.remove("IsLoggedIn")
        editor.remove("washCode")
        editor.remove("timestamp")
        editor.remove("storeName")
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply()
        context.startActivity(Intent(context.context, RegistrationActivity::class.java))
        context.activity?.finishAffinity()
    }
}
