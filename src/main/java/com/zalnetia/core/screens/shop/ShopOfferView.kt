/*
 * Declares the commands the shop offer presenter sends to its screen. Five of them hand over a
 * LiveData, MutableLiveData or Single that the view observes itself, and processShopBasket reports
 * the basket outcome. The annotation applies OneExecutionStateStrategy to the methods declared
 * here.
 */
package com.zalnetia.core.screens.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.db.model.StoreId
import com.zalnetia.core.screens.BaseView

import io.reactivex.Single

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ShopOfferView : BaseView {



    fun initShopOffer(shopOfferModel: LiveData<ShopOfferModel>)

    fun checkPayment(bool: Single<Boolean>)

    fun checkPromoCode(promoCodeVerify: MutableLiveData<GetPromoCodeVerifyResponse>)

    fun getPaymentConfiguration(resp: MutableLiveData<GetPaymentConfigurationResponse>)

    fun getStoreIdAndSendConfirm(resp: LiveData<List<StoreId>>)

    /**
     * Because message defaults to null, a caller can report success without any text. The
     * presenter passes rejectMessage even when success is true.
     */
    fun processShopBasket(success: Boolean, message: String? = null)

}
