package com.app.carwashUS.shop

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.app.AppDriver
import com.app.carwashUS.main.CarwashMain
import com.app.carwashUS.shop.fragments.ShopFragment
import com.app.carwashUS.shop.fragments.ShopOfferFragment
import com.circlek.R
import com.google.android.material.textfield.TextInputEditText
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Backend
import testing.Finger
import java.net.URL

/**
 * Buying in the shop tab from the launcher with a finger, against the stand-in server: the offer
 * list, an offer, the e-mail the purchase needs, the payment setup in the browser, a promo code, the basket and the thank-you.
 */
@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
class ShopTest {

    private val server = Backend.start()

    @Test
    fun offerIsBoughtWithAPromoCode() {
        val user = Backend.signIn("15550100161")
        val activity = CarwashMain.launch()
        Finger.tap(activity.findViewById(R.id.shop))
        AppDriver.settle()

        // the list: every offer of the shop's data, the first one tapped
        val list = AppDriver.shownFragment(activity) as ShopFragment
        val offers = list.requireView().findViewById<RecyclerView>(R.id.rvShopOffers)
        assertEquals(3, offers.adapter!!.itemCount)
        Finger.tap(offers.findViewHolderForAdapterPosition(0)!!.itemView)
        AppDriver.settle()
        val offer = AppDriver.shownFragment(activity) as ShopOfferFragment
        assertEquals("One basic wash", offer.requireView().findViewById<TextView>(R.id.shopPerMonthText).text.toString())

        // buy: no e-mail yet, so it is asked for and saved
        Finger.tap(offer.requireView().findViewById<Button>(R.id.btnShopOfferBuy))
        AppDriver.settle()
        val email = ShadowDialog.getLatestDialog() as AlertDialog
        email.findViewById<EditText>(R.id.etEnterEmail)!!.setText("driver@example.com")
        Finger.tap(email.getButton(DialogInterface.BUTTON_POSITIVE))
        AppDriver.settle()
        assertTrue(user.emails.contains("driver@example.com"))

        // no payment method: its setup page opens in the browser; paying there registers a card
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        URL(browser.data.toString()).readText()
        AppDriver.backAgain(activity)
        AppDriver.settle()

        // back in the app: the promo code, the confirmation at the rebated price, the basket
        val promo = ShadowDialog.getLatestDialog()
        promo.findViewById<TextInputEditText>(R.id.shopPromoCodeEditText).setText("SPRING10")
        Finger.tap(promo.findViewById<Button>(R.id.btnConfirmPromoCode))
        AppDriver.settle()
        val confirm = ShadowDialog.getLatestDialog()
        Finger.tap(confirm.findViewById<Button>(R.id.btnShopOfferAccept))
        AppDriver.settle()

        val thanks = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(AppStrings.thankYouShopHeader + " " + AppStrings.thankYouShopMessage,
            thanks.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(2, user.washesLeft[1001])
        Finger.tap(thanks.getButton(DialogInterface.BUTTON_POSITIVE))
        AppDriver.settle()
        assertEquals(R.id.wash, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }
}
