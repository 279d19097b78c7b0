/*
 * Hosts the registration screen: it inflates the registration layout and, on Android 13 and later,
 * asks for the notification-posting runtime permission each time it is created. The companion
 * holds bundle keys shared with the registration fragment.
 */
package com.app.auth.registration

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.circlek.R

@Suppress("unused")
class RegistrationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        val requestPermissions = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        }
        // POST_NOTIFICATIONS is only a runtime permission from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    companion object {
        const val ARG_USER_ID = "user_id"
        const val ARG_PHONE = "phone"
        const val ARG_BIRTHDAY = "birthday"
    }
}
