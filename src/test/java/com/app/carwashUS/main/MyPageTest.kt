/*
 * Tests of the My Page screen, reached from the More tab, and of the renewal payment update
 * started from the wash tab. Each test seeds the backend state before launch (payment methods,
 * subscriptions, preferred stores) so the page loads that state when it opens. myPage() opens the
 * page and waits for its fragment to show. row() brings a row into view and taps it, and back()
 * pops one step. Rows either move the page's own nav host to a new destination or open
 * confirmation dialogs. Accepting a dialog changes the server's state or the stored login, and the
 * test then reads that back.
 */
package com.app.carwashUS.main

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.webkit.WebView
import androidx.navigation.findNavController
import com.app.AppDriver
import com.app.auth.registration.RegistrationActivity
import com.app.carwashUS.main.wash.WashFragment
import com.app.carwashUS.profile.WebMyPageFragment
import com.app.carwashUS.widgets.InfoProfileView
import com.app.profile.MyPageActivity
import com.circlek.R
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Translations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.Subscription
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Finger

@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
class MyPageTest {

    /** The app from the launcher, More's My Page row tapped: the page. */
    private fun myPage(): MyPageActivity {
        val main = CarwashMain.launch()
        CarwashMain.tab(main, R.id.more)
        Finger.tap(main.findViewById(R.id.itemMyPage))
        // The cast fails at once if the My Page row started any other activity; the settle lets
        // its first fragment show.
        return (AppDriver.follow(main) as MyPageActivity).also { CarwashMain.settle() }
    }

    /** The page's row [id], scrolled into sight and tapped. */
    private fun row(page: MyPageActivity, id: Int) {
        val row = CarwashMain.shown(page)!!.requireView().findViewById<View>(id)
        // The rectangle is given in the row's own coordinates and covers the whole row; immediate
        // true asks for the scroll without animation, so rows below the visible area can be
        // tapped.
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        Finger.tap(row)
        CarwashMain.settle(300)
    }

    private fun back(page: MyPageActivity) {
        page.onBackPressedDispatcher.onBackPressed()
        CarwashMain.settle(300)
    }

    @Test
    fun myPageShowsTheUserAndItsRowsOpenThePaymentPageConsentsRestartAndLogout() {
        val user = CarwashMain.signIn("15550100022")
        // Added before myPage() so the page loads this payment method when it opens.
        user.paymentMethods += 1 to "Card ending 1001"
        // The state is set to Cancelled so that the Restart row applies; later the test reads this
        // same object and expects Active after the server handles the restart.
        val plan = Subscription(CarwashMain.server.state.nextId(), user.userId, 1003L, "Unlimited wash", false)
            .apply { state = "Cancelled" }
        CarwashMain.server.state.subscriptions[plan.id] = plan
        val page = myPage()
        val nav = page.findNavController(R.id.myPageNavHost)
        // The number is signed in without a plus sign but shown with one.
        assertEquals("+15550100022", page.findViewById<InfoProfileView>(R.id.ipvProfileMobile).value)

        row(page, R.id.cpvProfileTermsConditions)
        assertEquals(R.id.profileConsentsSettings, nav.currentDestination?.id)
        back(page)

        // the restart confirmation names the plan (text with the plan placeholder)
        val lang = Translations.currentLang.takeIf { it in Translations.fileModel } ?: "default"
        // Replaces that entry with a copy whose texts include a message with a %s placeholder.
        // With the plan name Unlimited wash, it must read Restart Unlimited wash?
        Translations.fileModel.getValue(lang).let { Translations.fileModel[lang] = it.copy(texts = it.texts!! + ("restart_confirmation_message" to "Restart %s?")) }
        row(page, R.id.cpvRestartSubscription)
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Restart Unlimited wash?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        Finger.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        CarwashMain.settle()
        // The server changes the same Subscription instance the test put into its state, so the
        // new state is visible here.
        assertEquals("Active", plan.state)

        row(page, R.id.cpvProfileCard)
        val web = CarwashMain.shown(page) as WebMyPageFragment
        // The payment page URL is the server's base URL followed by payment/web with the user's id
        // as the UserId query parameter.
        assertEquals("${CarwashMain.server.url}payment/web?UserId=${user.userId}", web.webURL)
        back(page)

        row(page, R.id.cpvProfileLogOut)
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(AppStrings.messageDialogLogout, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        Finger.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        CarwashMain.settle()
        // The registration screen is read from the application's shadow rather than the page's
        // shadow.
        assertEquals(RegistrationActivity::class.java.name, shadowOf(CarwashMain.app).nextStartedActivity.component?.className)
        // Logging out must remove the IsLoggedIn key from the app's private preferences, not just
        // change its value.
        assertFalse(CarwashMain.app.getSharedPreferences("circleK", Context.MODE_PRIVATE).contains("IsLoggedIn"))
    }

    @Test
    fun aRenewalPaymentUpdateInTheWashTabReturnsThereAndSkipsTheRenewalCheck() {
        val user = CarwashMain.signIn("15550172021")
        user.paymentMethods += 7 to "Visa: 4242"
        // A renewal state of RenewingInProgress is what makes the wash tab open the failed-renewal
        // sheet on launch.
        CarwashMain.server.state.subscriptions[901] = Subscription(901, user.userId, 1003, "Unlimited", false)
            .apply { renewalState = "RenewingInProgress" }
        val main = CarwashMain.launch()
        CarwashMain.tab(main, R.id.wash)
        // the renewal sheet's update button opens the payment page
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate))
        CarwashMain.settle(500)

        // the payment provider's page reaches its success address
        val webView = CarwashMain.shown(main)!!.requireView().findViewById<WebView>(R.id.storeWebViewOnXML)
        // Calls the page's WebViewClient directly with the success address, standing in for a
        // finished load without any network.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://payment-method-registration.example/success")
        CarwashMain.settle(500)
        // After success the main nav host is back on the wash destination, not on the payment
        // page.
        assertEquals(R.id.wash, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertTrue((CarwashMain.shown(main) as WashFragment).isRenewalPaymentMethodSuccessfullyUpdated)
    }

    @Test
    fun myPageOpenedFromMoreShowsThePreferredStore() {
        // Adds preferred store 102 to the signed-in user, whose name in the server data is
        // Lakeside Car Wash.
        CarwashMain.signIn("15550171704").selectedPreferredStores += 102L
        val main = CarwashMain.launch()
        CarwashMain.tab(main, R.id.more)
        Finger.tap(main.findViewById(R.id.itemMyPage))
        val page = AppDriver.follow(main) as MyPageActivity
        CarwashMain.settle()

        assertEquals("Lakeside Car Wash", page.findViewById<InfoProfileView>(R.id.ipvProfileLocalStore).value)
    }
}
