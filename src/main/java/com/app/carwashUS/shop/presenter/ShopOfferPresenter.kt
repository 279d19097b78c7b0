package com.app.carwashUS.shop.presenter

import com.zalnetia.api.models.request.ProcessShopBasketRawReq
import com.zalnetia.api.models.request.ShopOfferReq
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.core.db.model.PaymentMethod
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.screens.main.CouponsScanPresenter.UrlHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

/**
 * Buying one shop offer: the user's payment methods, the payment setup page, a promo code check
 * and the basket.
 */
@InjectViewState
class ShopOfferPresenter(
    val storeRepository: StoreRepository,
    val authRepository: AuthRepository
) : BasePresenter<ShopOfferView>() {

    /**
     * The last promo code the server accepted; its rebated price is the basket total.
     */
    private var verifiedPromoCode: GetPromoCodeVerifyResponse? = null

    /**
     * Hands the user's payment methods (GET user) to result; an empty list means none is set up.
     */
    fun checkPayment(result: (List<PaymentMethod>?) -> Unit) {
        viewState.showProgress(true)
        disposeOnStop(storeRepository.userCheckConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showProgress(false)
                result(it)
            }, defaultErrorHandler))
    }

    fun getPaymentConfiguration(openIn: UrlHandler) {
        viewState.showProgress(true)
        disposeOnStop(storeRepository.getPaymentConfigurationRx()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showProgress(false)
                when (openIn) {
                    UrlHandler.WEB_VIEW -> viewState.getPaymentConfigurationWebView(it)
                    UrlHandler.BROWSER -> viewState.getPaymentConfigurationBrowser(it)
                }
            }, defaultErrorHandler))
    }

    fun sendRequestUrlGetPromoCodesRx(offerId: Int, promoCode: String) {
        viewState.showProgress(true)
        disposeOnStop(storeRepository.sendRequestUrlGetPromoCodesRx(offerId, promoCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isValidPromoCode) verifiedPromoCode = it
                viewState.showProgress(false)
                viewState.checkPromoCodeRx(it)
            }, defaultErrorHandler))
    }

    /**
     * One piece of the offer, paid with the offer's payment provider; with a verified promo code
     * at its rebated price.
     */
    fun processShopBasket(offerId: Int, offerPromoCodeId: String) {
        viewState.showProgress(true)
        disposeOnStop(storeRepository.getShopOfferRx(offerId)
            .subscribeOn(Schedulers.io())
            .flatMap { offer ->
                val promo = verifiedPromoCode?.takeIf { offerPromoCodeId.isNotEmpty() && it.promoCodeId == offerPromoCodeId }
                storeRepository.processShopBasketRx(
                    ProcessShopBasketRawReq(
                        "",
                        null,
                        offer.paymentProviderId ?: "",
                        promo?.rebatedPrice ?: offer.retailPrice,
                        listOf(ShopOfferReq(offer.offerInstanceId ?: "", 1, promo?.promoCodeId))
                    )
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showProgress(false)
                viewState.processShopBasket(it)
            }, defaultErrorHandler))
    }
}
