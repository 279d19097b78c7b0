/*
 * Robolectric tests that drive the More tab of the main screen against the test backend and check
 * where each of its rows leads. Most tests call more(), which signs a user in, launches the app,
 * taps the More tab and settles, so it has to run before any view lookup. Each tap is checked one
 * of two ways: by the class name of the next activity Robolectric recorded as started, or by the
 * fragment CarwashMain.shown reports. Robolectric's nextStartedActivity removes the intent it
 * returns, so each tap is followed by exactly one read.
 */
package com.app.carwashUS.main

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.app.AppDriver
import com.app.carwashUS.main.contact.ContactUsFragmentSecondLevel
import com.app.carwashUS.widgets.ClickableProfileView
import com.app.main.activities.ActivitiesFragment
import com.circlek.R
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.Backend
import testing.CarwashUSLauncher
import testing.Finger
import java.net.URL

@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
class MoreFragmentTest {

    /** The app from the launcher with a signed-in user, then the More tab tapped. */
    private fun more(phone: String = "15550100001"): MainActivity {
        // The backend sign-in comes before the launch, so the launched app starts with this user's
        // session.
        Backend.signIn(phone)
        val main = CarwashMain.launch()
        Finger.tap(main.findViewById(R.id.more))
        // Lets the tab's fragment transaction finish, so CarwashMain.shown(main) finds the More
        // fragment.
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
        // All rows are tapped on the same view without going back, and each tap's started activity
        // is read once, so the list pairs each row with exactly one recorded start.
        for ((row, activity) in screens) {
            Finger.tap(view.findViewById(row))
            CarwashMain.settle(200)
            assertEquals(activity, shadowOf(main).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun contactUsTopicsGiveTheirCannedAnswers() {
        val main = more()
        // The first tap opens the first level of Contact us, and the second tap opens topic two
        // from it, each followed by a settle so the next lookup sees the new fragment.
        Finger.tap(CarwashMain.shown(main)!!.requireView().findViewById(R.id.itemContactUs))
        CarwashMain.settle(300)
        Finger.tap(CarwashMain.shown(main)!!.requireView().findViewById(R.id.cpvContactUsSecond))
        CarwashMain.settle(300)

        // The cast throws if the second level is not the fragment now shown, which fails the test
        // early.
        val second = CarwashMain.shown(main) as ContactUsFragmentSecondLevel
        val view = second.requireView()
        assertEquals(AppStrings.contactUsTwo, view.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(AppStrings.contactUsTwoOne, view.findViewById<ClickableProfileView>(R.id.cpvContactUsFirst).title)
        // topic 2 has four questions
        assertEquals(View.GONE, view.findViewById<View>(R.id.cpvContactUsFifth).visibility)

        Finger.tap(view.findViewById(R.id.cpvContactUsFirst))
        // getLatestDialog returns the most recently created dialog, here the answer sheet of the
        // first question.
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(AppStrings.contactUsTwoOneMessage, sheet.findViewById<TextView>(R.id.tvBody).text.toString())
        // "still need help" writes to the support address, with the topic as subject
        Finger.tap(sheet.findViewById(R.id.btnStillNeedHelp))
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("support@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(AppStrings.contactUsTwoOne, mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // back on the first level, the chat bot row opens the FAQ
        main.onBackPressedDispatcher.onBackPressed()
        CarwashMain.settle(300)
        Finger.tap(CarwashMain.shown(main)!!.requireView().findViewById(R.id.cpvChatBot))
        CarwashMain.settle(300)
        assertEquals("com.app.main.faq.FaqActivity", shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theReferAFriendRowTakesItsSectionsNameAndOpensTheInvite() {
        // This test builds the same start through CarwashMain.signIn and CarwashMain.tab instead
        // of more().
        CarwashMain.signIn("15550171703")
        val main = CarwashMain.launch()
        CarwashMain.tab(main, R.id.more)
        val row = main.findViewById<View>(R.id.itemReferAFriend)
        // The label is compared with a literal, so the test passes only when the translation in
        // use gives exactly that text.
        assertEquals("Refer a friend", main.findViewById<TextView>(R.id.labelReferAFriend).text.toString())

        Finger.tap(row)
        assertEquals("com.app.main.invite.InviteActivity", shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theChatItemOpensTheChatPageOfTheServer() {
        val main = more("15550100172")
        Finger.tap(main.findViewById(R.id.chatBot))
        // The activity the tap started, as AppDriver.follow returns it; the !! fails the test if
        // there is none.
        val browser = AppDriver.follow(main)!!
        val url = shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // the translation file's link names the server's chat page (at the app's default address)
        assertTrue(URL(CarwashMain.server.url + URL(url).path.removePrefix("/")).readText().contains("Chat"))
    }

    @Test
    fun activitiesShowTheActivitiesOfTheServer() {
        val main = more("15550100173")
        Finger.tap(CarwashMain.shown(main)!!.requireView().findViewById(R.id.itemActivities))
        val activities = AppDriver.follow(main)!!
        CarwashMain.settle()
        val fragment = AppDriver.shownFragment(activities) as ActivitiesFragment
        // The list compares order as well as content, so the adapter must keep the server's order
        // of activities.
        assertEquals(listOf("Loyalty card", "Spring cleaning week"), fragment.adapter.items.map { it.topText })
        // A gone empty view confirms the placeholder is hidden once items arrive.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.emptyView).visibility)
    }
}
