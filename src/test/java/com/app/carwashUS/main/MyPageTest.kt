package com.app.carwashUS.main

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.webkit.WebView
import androidx.core.os.bundleOf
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.Subscription
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Finger

@RunWith(AppTestRunner::class)
class MyPageTest {

    @Test
    fun myPageShowsTheUserAndItsRowsOpenThePaymentPageConsentsRestartAndLogout() {
        val user = CarwashMain.signIn("15550100022")
        user.paymentMethods += 1 to "Card ending 1001"
        val plan = Subscription(CarwashMain.server.state.nextId(), user.userId, 1003L, "Unlimited wash", false)
            .apply { state = "Cancelled" }
        CarwashMain.server.state.subscriptions[plan.id] = plan
        val page = Robolectric.buildActivity(MyPageActivity::class.java).setup().get()
        CarwashMain.settle()
        val nav = page.findNavController(R.id.myPageNavHost)
        var view = CarwashMain.shown(page)!!.requireView()
        assertEquals("+15550100022", view.findViewById<InfoProfileView>(R.id.ipvProfileMobile).value)

        view.findViewById<View>(R.id.cpvProfileTermsConditions).performClick()
        assertEquals(R.id.profileConsentsSettings, nav.currentDestination?.id)
        nav.popBackStack(); CarwashMain.settle(300)
        view = CarwashMain.shown(page)!!.requireView()

        // the restart confirmation names the plan (text with the plan placeholder)
        val lang = Translations.currentLang.takeIf { it in Translations.fileModel } ?: "default"
        Translations.fileModel.getValue(lang).let { Translations.fileModel[lang] = it.copy(texts = it.texts!! + ("restart_confirmation_message" to "Restart %s?")) }
        view.findViewById<View>(R.id.cpvRestartSubscription).performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Restart Unlimited wash?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        CarwashMain.settle()
        assertEquals("Active", plan.state)

        view.findViewById<View>(R.id.cpvProfileCard).performClick()
        CarwashMain.settle(300)
        val web = CarwashMain.shown(page) as WebMyPageFragment
        assertEquals("${CarwashMain.server.url}payment/web?UserId=${user.userId}", web.webURL)
        nav.popBackStack(); CarwashMain.settle(300)

        CarwashMain.shown(page)!!.requireView().findViewById<View>(R.id.cpvProfileLogOut).performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(AppStrings.messageDialogLogout, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        CarwashMain.settle()
        assertEquals(RegistrationActivity::class.java.name, shadowOf(CarwashMain.app).nextStartedActivity.component?.className)
        assertFalse(CarwashMain.app.getSharedPreferences("circleK", Context.MODE_PRIVATE).contains("IsLoggedIn"))
    }

    @Test
    fun aRenewalPaymentUpdateInTheWashTabReturnsThereAndSkipsTheRenewalCheck() {
        CarwashMain.signIn()
        val main = CarwashMain.main()
        val nav = main.findNavController(R.id.nav_host_fragment)
        nav.navigate(R.id.wash)
        CarwashMain.settle(500)
        nav.navigate(R.id.action_washFragment_to_WebFragment, bundleOf("url_id" to "about:blank", "isRenewalUpdateTask" to true))
        CarwashMain.settle(500)

        val webView = CarwashMain.shown(main)!!.requireView().findViewById<WebView>(R.id.storeWebViewOnXML)
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://payment-method-registration.example/success")
        CarwashMain.settle(500)
        assertEquals(R.id.wash, nav.currentDestination?.id)
        assertTrue((CarwashMain.shown(main) as WashFragment).isRenewalPaymentMethodSuccessfullyUpdated)
    }

    @Test
    @Category(CarwashUSLauncher::class)
    fun myPageOpenedFromMoreShowsThePreferredStore() {
        CarwashMain.signIn("15550171704").selectedPreferredStores += 102L
        val main = CarwashMain.launch()
        CarwashMain.tab(main, R.id.more)
        Finger.tap(main.findViewById(R.id.itemMyPage))
        val page = AppDriver.follow(main) as MyPageActivity
        CarwashMain.settle()

        assertEquals("Lakeside Car Wash", page.findViewById<InfoProfileView>(R.id.ipvProfileLocalStore).value)
    }
}
