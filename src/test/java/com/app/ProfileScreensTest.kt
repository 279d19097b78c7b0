/*
 * Both tests first sign a phone number in through Backend, then assert on the user object it
 * returns. The first walks the drawer app's profile through AppDriver. The drawer header opens
 * ProfileFragment, the privacy-policy row opens ConsentViewerFragment, and Back returns. Switching
 * a group on then opens GroupActivationFragment, and submitting the code ends back on the profile.
 * The second test changes the locale qualifier and broadcasts the change with no activity started,
 * then reads the user's culture.
 */
package com.app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.app.main.MainActivity
import com.app.profile.ConsentViewerFragment
import com.app.profile.GroupActivationFragment
import com.app.profile.ProfileFragment
import com.circlek.R
import com.google.android.material.navigation.NavigationView
import `in`.aabhasjindal.otptextview.OtpTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import testing.AppTestRunner
import testing.Backend

/** The profile's consent viewer and group activation as the profile opens them; a locale change reaching the server. */
@RunWith(AppTestRunner::class)
class ProfileScreensTest {

    /**
     * Each test signs in its own number, so the user objects they assert on are distinct.
     */
    private fun signIn(phone: String) = Backend.signIn(phone)

    @Test
    fun profileOpensTheTermsAndActivatesACodeGroup() {
        val user = signIn("15550100044")
        val main = AppDriver.start(MainActivity::class.java)
        AppDriver.settle()
        // Header view 0 of the drawer is what opens the profile. The settle lets the navigation
        // finish before shownFragment is read.
        main.findViewById<NavigationView>(R.id.navView).getHeaderView(0).performClick()
        AppDriver.settle()

        val profile = AppDriver.shownFragment(main) as ProfileFragment
        profile.requireView().findViewById<View>(R.id.itemPrivacyPolicy).performClick()
        AppDriver.settle(300)
        val viewer = AppDriver.shownFragment(main) as ConsentViewerFragment
        assertEquals("Terms and conditions", viewer.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertTrue(viewer.requireView().findViewById<TextView>(R.id.content).text.startsWith("By using the app"))
        // After Back, the groups container is looked up again through shownFragment rather than
        // through the earlier profile reference.
        main.onBackPressed()
        AppDriver.settle(300)

        // the code-configurable group opens its activation screen, which sends the code
        val groups = (AppDriver.shownFragment(main) as ProfileFragment).requireView().findViewById<ViewGroup>(R.id.groupsContainer)
        // Rows are matched by their groupName text. The safe call passes over children without
        // that view, and first throws when no row reads Fleet drivers.
        val fleet = (0 until groups.childCount).map { groups.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.groupName)?.text == "Fleet drivers" }
        // Only isChecked is set, with no click. The activation screen asserted next therefore has
        // to be opened by the switch's change listener.
        fleet.findViewById<SwitchCompat>(R.id.groupSwitch).isChecked = true
        AppDriver.settle(300)
        val activation = AppDriver.shownFragment(main) as GroupActivationFragment
        activation.requireView().findViewById<OtpTextView>(R.id.otpView).otpChildEditText.setText("47110815")
        activation.requireView().findViewById<View>(R.id.activateButton).performClick()
        AppDriver.settle()
        // The server keys the group as "fleet", not by its shown name "Fleet drivers".
        assertEquals(true, user.groups["fleet"])
        assertTrue(AppDriver.shownFragment(main) is ProfileFragment)
    }

    @Test
    fun localeChangeSendsTheUsersCulture() {
        val user = signIn("15550100045")
        // The qualifier change must come before the broadcast so the app sees the new locale when
        // it handles ACTION_LOCALE_CHANGED. The settle lets the resulting request reach the
        // server.
        RuntimeEnvironment.setQualifiers("de")
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        AppDriver.settle()
        assertEquals("de", user.culture)
    }
}
