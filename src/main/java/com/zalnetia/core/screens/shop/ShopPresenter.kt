/*
 * Connects the shop screen to StoreRepository. It hands the view LiveData of categories and
 * offers, passes offer clicks back to the view, and starts network loads, hiding progress once the
 * offer load succeeds.
 */
package com.zalnetia.core.screens.shop

import androidx.lifecycle.Transformations
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.screens.BaseView
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ShopPresenter(private val storeRepository: StoreRepository) : BasePresenter<ShopView>() {

    fun getAllCategories() {
        viewState.initCategories(storeRepository.getCategories())
    }

    fun getAllOffers() {
        viewState.initOffers(storeRepository.getShopOffers())
    }

    fun onClickOnShopOffer(offerModel: ShopOfferModel) {
        viewState.onClickSelectedOffer(offerModel)
    }

    fun uploadAllCategoriesFromNet() {
        storeRepository.loadJustShopCategory()
    }

    fun uploadAllShopsFromNet() {
        // Results are moved to the main thread before the view is touched. The subscription is
        // handed to disposeOnStop, and errors go to defaultErrorHandler.
        disposeOnStop(storeRepository.loadShopOffers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showProgress(false)
                }, {
                    defaultErrorHandler(it)
                }))
    }

    fun getAllOffers(set: Set<String> = setOf()) {
        // The filter runs again on every emission. With the default empty set no offer passes,
        // while set {"A"} over offers A and B leaves only A.
        viewState.initOffers(Transformations.map(storeRepository.getShopOffers()) {
            it.filter { set.contains(it.name) }
        })
    }
}
