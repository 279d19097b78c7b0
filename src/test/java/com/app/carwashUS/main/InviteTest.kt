package com.app.carwashUS.main

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.app.carwashUS.main.invite.InviteFragment
import com.app.main.invite.InviteActivity
import com.circlek.R
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class InviteTest {

    private fun invite(): Pair<InviteActivity, InviteFragment> {
        val activity = Robolectric.buildActivity(InviteActivity::class.java,
            Intent(CarwashMain.app, InviteActivity::class.java).putExtra("sectionName", "Refer a friend")).setup().get()
        CarwashMain.settle()
        return activity to CarwashMain.shown(activity) as InviteFragment
    }

    @Test
    fun aFriendsPhoneIsReferredAndTheSmsComposerGetsTheTemplate() {
        val user = CarwashMain.signIn()
        val (activity, fragment) = invite()

        fragment.requireView().findViewById<EditText>(R.id.phoneNumber).setText("2145550123")
        fragment.requireView().findViewById<View>(R.id.invite).performClick()
        CarwashMain.settle()

        assertTrue(CarwashMain.server.state.referrals.getValue("12145550123").contains(user.userId))
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:12145550123", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!.startsWith("Join me at the car wash"))
    }

    @Test
    fun aFriendWhoIsAlreadyAMemberGetsNoInvite() {
        CarwashMain.signIn("12145550777")
        CarwashMain.signIn()
        val (activity, fragment) = invite()

        fragment.requireView().findViewById<EditText>(R.id.phoneNumber).setText("2145550777")
        fragment.requireView().findViewById<View>(R.id.invite).performClick()
        CarwashMain.settle()

        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
    }

    @Test
    fun theDrawerAppsInviteScreenSendsTheTypedNumberToTheSmsComposer() {
        CarwashMain.signIn()
        val main = Robolectric.buildActivity(com.app.main.MainActivity::class.java).setup().get()
        CarwashMain.settle()
        main.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.inviteFragment, 0)
        CarwashMain.settle()
        val fragment = CarwashMain.shown(main) as com.app.main.invite.InviteFragment

        fragment.requireView().findViewById<EditText>(R.id.phoneNumber).setText("12145550124")
        fragment.requireView().findViewById<View>(R.id.invite).performClick()
        CarwashMain.settle()
        val sms = shadowOf(main).nextStartedActivity
        assertEquals("smsto:12145550124", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!.startsWith("Join me at the car wash"))
    }
}
