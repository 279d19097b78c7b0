package com.app.carwashUS.main

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.app.carwashUS.main.contact.ContactUsFragmentSecondLevel
import com.app.carwashUS.widgets.ClickableProfileView
import com.circlek.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Finger

@RunWith(AppTestRunner::class)
class MoreFragmentTest {

    private fun more(): MainActivity {
        CarwashMain.signIn()
        val main = CarwashMain.main()
        main.findViewById<BottomNavigationView>(R.id.bnv_nav_view).selectedItemId = R.id.more
        CarwashMain.settle()
        return main
    }

    @Test
    fun rowsOpenMyPageFaqActivitiesAndInformation() {
        val main = more()
        val view = CarwashMain.shown(main)!!.requireView()
        val screens = listOf(
            R.id.itemMyPage to "com.app.profile.MyPageActivity",
            R.id.itemFAQ to "com.app.main.faq.FaqActivity",
            R.id.itemActivities to "com.app.main.activities.ActivitiesActivity",
            R.id.itemInformation to "com.app.carwashUS.main.information.InformationActivity")
        for ((row, activity) in screens) {
            view.findViewById<View>(row).performClick()
            CarwashMain.settle(200)
            assertEquals(activity, shadowOf(main).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun contactUsTopicsGiveTheirCannedAnswers() {
        val main = more()
        CarwashMain.shown(main)!!.requireView().findViewById<View>(R.id.itemContactUs).performClick()
        CarwashMain.settle(300)
        CarwashMain.shown(main)!!.requireView().findViewById<View>(R.id.cpvContactUsSecond).performClick()
        CarwashMain.settle(300)

        val second = CarwashMain.shown(main) as ContactUsFragmentSecondLevel
        val view = second.requireView()
        assertEquals(AppStrings.contactUsTwo, view.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(AppStrings.contactUsTwoOne, view.findViewById<ClickableProfileView>(R.id.cpvContactUsFirst).title)
        // topic 2 has four questions
        assertEquals(View.GONE, view.findViewById<View>(R.id.cpvContactUsFifth).visibility)

        view.findViewById<View>(R.id.cpvContactUsFirst).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(AppStrings.contactUsTwoOneMessage, sheet.findViewById<TextView>(R.id.tvBody).text.toString())
        // back on the first level, the chat bot row opens the FAQ
        sheet.dismiss()
        main.findNavController(R.id.nav_host_fragment).navigateUp()
        CarwashMain.settle(300)
        CarwashMain.shown(main)!!.requireView().findViewById<View>(R.id.cpvChatBot).performClick()
        CarwashMain.settle(300)
        assertEquals("com.app.main.faq.FaqActivity", shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    @Category(CarwashUSLauncher::class)
    fun theReferAFriendRowTakesItsSectionsNameAndOpensTheInvite() {
        CarwashMain.signIn("15550171703")
        val main = CarwashMain.launch()
        CarwashMain.tab(main, R.id.more)
        val row = main.findViewById<View>(R.id.itemReferAFriend)
        assertEquals("Refer a friend", main.findViewById<TextView>(R.id.labelReferAFriend).text.toString())

        Finger.tap(row)
        assertEquals("com.app.main.invite.InviteActivity", shadowOf(main).nextStartedActivity.component?.className)
    }
}
