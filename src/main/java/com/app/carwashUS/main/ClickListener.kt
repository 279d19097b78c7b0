/*
 * Routes taps on a row of MoreFragment by reading its authorized flag, which the fragment stores
 * from its presenter's showUser callback, so a tap acts on the last reported state rather than
 * checking the session itself.
 */
package com.app.carwashUS.main

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.edit
import com.app.auth.registration.RegistrationActivity
import com.app.profile.MyPageActivity

// Opens My Page for signed-in users; otherwise logs out, clears the stored session and shows registration.
class ClickListener(private val fragment: MoreFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.authorized) {
            fragment.startActivity(Intent(fragment.context, MyPageActivity::class.java))
        }
        else {
            // Clearing the preferences and opening registration happen only when the presenter
            // invokes this callback, and requireContext throws if the fragment has detached by
            // then.
            fragment.presenterProfile.logout {
                val preferences = fragment.requireContext().getSharedPreferences("circleK", Context.MODE_PRIVATE)

                preferences.edit {
                    remove("userId")
                    remove("IsLoggedIn")
                    remove("washCode")
                    remove("timestamp")
                    remove("storeName")
                }
                fragment.startActivity(Intent(fragment.context, RegistrationActivity::class.java))
                // Finishing the host activity keeps Back on the registration screen from returning
                // to this signed-out screen.
                fragment.activity?.finish()
            }
        }
    }
}
