/*
 * One drawer test of Refer a friend, with three sends from the same screen. A new number opens the
 * SMS app. The signed-in user's own number is refused by the server and shown in an alert. With a
 * disconnected network a toast reports the error. The same phone field and send button are reused
 * for every attempt.
 */
package com.app.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import com.app.AppDriver
import com.app.main.invite.InviteFragment
import com.circlek.R
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import testing.AppTestRunner
import testing.DrawerLauncher
import testing.Finger

@RunWith(AppTestRunner::class)
class InviteFragmentTest {

    @Test
    @Category(DrawerLauncher::class)
    fun aFriendGetsTheSmsAMemberCannotBeInvitedAndOfflineSaysSo() {
        DrawerApp.signIn("15550101501")
        val main = DrawerApp.launch()
        DrawerApp.openFromDrawer(main, "Refer a friend")
        val view = (AppDriver.shownFragment(main) as InviteFragment).requireView()
        // the number is taken as typed: no country list beside it
        assertEquals(View.GONE, view.findViewById<View>(R.id.countryCodes).visibility)
        val phone = view.findViewById<EditText>(R.id.phoneNumber)
        val send = view.findViewById<View>(R.id.invite)

        phone.setText("15550101591")
        Finger.tap(send)
        AppDriver.settle(1500)
        val sms = shadowOf(main).nextStartedActivity
        // The SMS intent targets smsto: with the number exactly as typed.
        assertEquals("smsto:15550101591", sms.dataString)
        // The message body carries the inviting user's phone number.
        assertTrue(sms.getStringExtra("sms_body")!!.contains("15550101501"))

        // a member already: the server refuses (93), the screen says the friend can't be invited
        phone.setText("15550101501")
        Finger.tap(send)
        AppDriver.settle(1500)
        // closeAlert returns the text of the alert it closes, which must be the cannot-invite
        // string.
        assertEquals(AppStrings.friendReferralCannotInvite, AppDriver.closeAlert())

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network info reports wifi in the DISCONNECTED state, so the third send is made
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        phone.setText("15550101592")
        Finger.tap(send)
        AppDriver.settle(1500)
        // Offline, the error comes as a toast, not as an alert.
        assertEquals(AppStrings.errorNoNetworkConnection, ShadowToast.getTextOfLatestToast())
    }
}
