package com.app.carwashUS.main

import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.app.carwashUS.main.wash.WashFragment
import com.app.carwashUS.profile.WebMyPageFragment
import com.app.carwashUS.widgets.InfoProfileView
import com.app.profile.MyPageActivity
import com.circlek.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class MyPageTest {

    @Test
    fun myPageShowsTheUserAndItsPaymentCardRowOpensThePaymentPage() {
        val user = CarwashMain.signIn()
        val page = Robolectric.buildActivity(MyPageActivity::class.java).setup().get()
        CarwashMain.settle()
        val view = CarwashMain.shown(page)!!.requireView()
        assertEquals("+15550100001", view.findViewById<InfoProfileView>(R.id.ipvProfileMobile).value)

        view.findViewById<View>(R.id.cpvProfileCard).performClick()
        CarwashMain.settle(300)
        val web = CarwashMain.shown(page) as WebMyPageFragment
        assertEquals("${CarwashMain.server.url}payment/web?UserId=${user.userId}", web.webURL)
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
}
