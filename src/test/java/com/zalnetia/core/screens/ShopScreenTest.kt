/*
 * Walks the shop flow for a new user. ShopPresenter loads the offers, then ShopOfferPresenter
 * finds no payment methods and fetches the browser payment configuration. The test opens that
 * page's URL directly, as a browser would, and checkPayment then reports a saved card. It finishes
 * by applying a promo code and processing the basket for offer 1, which must return successCode
 * "ok".
 */
package com.zalnetia.core.screens

import androidx.lifecycle.LiveData
import com.app.carwashUS.shop.presenter.ShopOfferPresenter
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.GetProcessShopBasketResponse
import com.zalnetia.core.db.model.PaymentMethod
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.screens.ScreenTests.attach
import com.zalnetia.core.screens.ScreenTests.await
import com.zalnetia.core.screens.ScreenTests.awaitValue
import com.zalnetia.core.screens.ScreenTests.get
import com.zalnetia.core.screens.ScreenTests.signUp
import com.zalnetia.core.screens.main.CouponsScanPresenter.UrlHandler
import com.zalnetia.core.screens.shop.ShopPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@Suppress("UNCHECKED_CAST")
class ShopScreenTest {

    @Test
    fun shopSetsUpPaymentAndBuysAnOffer() {
        signUp("15550131")
        // ShopPresenter is taken whole from Koin, unlike the offer presenter built below.
        val shop = get<ShopPresenter>()
        val shopView = attach(shop)
        // The shops are uploaded before getAllOffers is called, and the offers LiveData is
        // observed until it is non-empty.
        shop.uploadAllShopsFromNet()
        shop.getAllOffers()
        val offers = (shopView.last("initOffers").args[0] as LiveData<List<ShopOfferModel>>)
            .awaitValue("offers") { it.isNotEmpty() }
        val wash = offers.first { it.shopOfferId == 1 }

        val offer = ShopOfferPresenter(get(), get())
        val view = attach(offer)
        var methods: List<PaymentMethod>? = null
        offer.checkPayment { methods = it }
        await("payment methods") { methods != null }
        // A new user starts with no payment methods.
        assertTrue(methods!!.isEmpty())
        offer.getPaymentConfiguration(UrlHandler.BROWSER)
        await("payment page") { view.has("getPaymentConfigurationBrowser") }
        val page = (view.last("getPaymentConfigurationBrowser").args[0] as GetPaymentConfigurationResponse)
            .paymentConfigurations[0].url
        (java.net.URL(page).openConnection() as java.net.HttpURLConnection).apply { check(responseCode == 200) }.disconnect()
        // Reset so the wait below ends only on a fresh checkPayment result that holds at least one
        // method.
        methods = null
        offer.checkPayment { methods = it }
        await("card saved") { methods?.isNotEmpty() == true }

        offer.sendRequestUrlGetPromoCodesRx(wash.shopOfferId, "SPRING10")
        await("promo code") { view.has("checkPromoCodeRx") }
        offer.processShopBasket(wash.shopOfferId, "p-10")
        await("basket") { view.has("processShopBasket") }
        val result = view.last("processShopBasket").args[0] as GetProcessShopBasketResponse
        // rejectMessage serves as the failure message, so a refused basket shows the server's
        // reason.
        assertEquals(result.rejectMessage, "ok", result.successCode)
    }
}
