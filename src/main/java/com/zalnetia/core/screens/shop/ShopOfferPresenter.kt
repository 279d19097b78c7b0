/*
 * Connects the shop offer screen to StoreRepository and AuthRepository. The lookup methods pass
 * each repository result straight to the view, which observes it itself. confirmPurchase chains
 * two Rx calls: getUserProfile, then processShopBasket. Each result is moved onto the main thread
 * before it reaches viewState. Progress is shown before the chain starts and hidden only after the
 * basket call succeeds.
 */
package com.zalnetia.core.screens.shop

import com.zalnetia.api.models.request.ProcessShopBasketRawReq
import com.zalnetia.api.models.request.toProcessShopBasketReq
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import moxy.InjectViewState

@InjectViewState
class ShopOfferPresenter(
    val storeRepository: StoreRepository,
    val authRepository: AuthRepository
) : BasePresenter<ShopOfferView>() {

    /**
     * The repository result goes to the view without being observed here. Because the command is
     * OneExecution, the same handle reaches a view that attaches later.
     */
    fun getAllOffer(id: Int) {
        viewState.initShopOffer(storeRepository.getShopOffer(id))
    }

    fun getPaymentConfiguration() {
        viewState.getPaymentConfiguration(storeRepository.getPaymentConfiguration())
    }

    fun getStoreIdFromBdAndSendAccept() {
        viewState.getStoreIdAndSendConfirm(storeRepository.getStoreIds())
    }

    fun sendRequestUrlGetPromoCodes(id: Int, promoCode: String) {
        viewState.checkPromoCode(storeRepository.sendRequestUrlGetPromoCodes(id, promoCode))
    }

    // Loads the user profile, then submits the basket under that user's id.
    fun confirmPurchase(reqRaw: ProcessShopBasketRawReq) {
        viewState.showProgress(true)
        // Only the outer profile subscription is handed to disposeOnStop. The basket call is
        // started from inside its success callback.
        disposeOnStop(authRepository.getUserProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                run {
                    // This writes onto the caller's reqRaw, so the caller sees the userId after
                    // the call. It has to happen before toProcessShopBasketReq builds the request
                    // from reqRaw.
                    reqRaw.userId = user.userId!!
                    val req = toProcessShopBasketReq(reqRaw)
                    storeRepository.processShopBasket(req)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ resp ->
                            viewState.showProgress(false)
                            // Success is decided only by successCode being non-null. For example,
                            // a response with a null successCode and a rejectMessage gives
                            // processShopBasket(false, rejectMessage), while a non-null
                            // successCode gives true.
                            viewState.processShopBasket(resp.successCode != null, resp.rejectMessage)
                        }
                            , { err -> defaultErrorHandler(err) })
                }

            }, { err -> defaultErrorHandler(err) }))
    }
}
