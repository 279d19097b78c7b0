/*
 * Declares the callbacks a shop-offer screen receives from its presenter, each carrying one offer
 * or a server response, on top of those BaseView already declares.
 */
package com.app.carwashUS.shop.presenter

import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.GetProcessShopBasketResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * OneExecutionStateStrategy applies to every method here: a call is delivered once and is not
 * replayed to a view that attaches later.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface ShopOfferView: BaseView {
    fun initShopOfferRx(offerDb:ShopOfferModel)
    fun checkPromoCodeRx(promoCodeVerify: GetPromoCodeVerifyResponse)
    fun processShopBasket(resp: GetProcessShopBasketResponse)
    fun getPaymentConfigurationWebView(resp: GetPaymentConfigurationResponse)
    fun getPaymentConfigurationBrowser(resp: GetPaymentConfigurationResponse)
}
