/*
 * Tests the refer-a-friend flow from the More tab. A shared helper launches the app, opens the
 * invite screen, types a ten-digit number and sends it, then returns the invite activity so each
 * test can inspect what it started. The first test checks that the server records the referral
 * under the number with a leading 1, and that an SMS composer intent carries that number and a
 * message template. The second test registers the friend's number first and expects an alert and
 * no started activity.
 */
package com.app.carwashUS.main

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.app.AppDriver
import com.app.carwashUS.main.invite.InviteFragment
import com.circlek.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Finger

@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
class InviteTest {

    /** The app from the launcher, More's refer-a-friend row tapped; the invite screen, [phone] typed and sent. */
    private fun invite(phone: String): android.app.Activity {
        CarwashMain.grantLocation()
        val main = CarwashMain.launch()
        CarwashMain.tab(main, R.id.more)
        Finger.tap(main.findViewById(R.id.itemReferAFriend))
        // The !! makes the test fail here if no activity followed the tap.
        val activity = AppDriver.follow(main)!!
        CarwashMain.settle()
        val view = (CarwashMain.shown(activity as androidx.fragment.app.FragmentActivity) as InviteFragment).requireView()
        view.findViewById<EditText>(R.id.phoneNumber).setText(phone)
        Finger.tap(view.findViewById<View>(R.id.invite))
        CarwashMain.settle()
        return activity
    }

    @Test
    fun aFriendsPhoneIsReferredAndTheSmsComposerGetsTheTemplate() {
        val user = CarwashMain.signIn("15550172011")
        val activity = invite("2145550123")

        // getValue throws when the friend's number has no referrals entry, so a lost referral
        // fails here, and so does a missing user id.
        assertTrue(CarwashMain.server.state.referrals.getValue("12145550123").contains(user.userId))
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:12145550123", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!.startsWith("Join me at the car wash"))
    }

    @Test
    fun aFriendWhoIsAlreadyAMemberGetsNoInvite() {
        // Signing this number in first makes the friend a known user. The typed 2145550777 matches
        // it once the leading 1 is added, as in the first test.
        CarwashMain.signIn("12145550777")
        CarwashMain.signIn("15550172012")
        val activity = invite("2145550777")

        // nextStartedActivity is null when nothing was started, so no SMS composer intent went
        // out.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
    }
}
