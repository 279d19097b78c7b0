/*
 * Drives a shop screen: streams shop offers from the repository, filters them by chosen category
 * ids and passes them to the view state on the main thread. A network refresh shows progress,
 * loads offers, then re-subscribes through getAllOffers. Subscriptions are handed to
 * disposeOnStop, and errors go to defaultErrorHandler.
 */
package com.app.carwashUS.shop.presenter

import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import moxy.InjectViewState

@InjectViewState
class ShopPresenter(private val storeRepository: StoreRepository) : BasePresenter<ShopView>() {

    /**
     * Keeps the live offers subscription so a repeated call can drop it before subscribing again.
     */
    private var offersDisposable: Disposable? = null

    fun getAllOffers(setCategories: Set<Long>) {
        val shopOfferSubscription =
            storeRepository.getShopOffersRx().observeOn(AndroidSchedulers.mainThread())
        // Disposing first leaves one offers stream feeding the view; otherwise each refresh would
        // add a subscriber delivering duplicate lists.
        offersDisposable?.dispose()
        // With categories {2}, offers in categories 1 and 2 yield only those in 2.
        offersDisposable = shopOfferSubscription.subscribe({ offers ->
            // An empty category set means no filtering
            val listNew = if (setCategories.isNotEmpty()) offers.filter { setCategories.contains(it.categoryId) }
            else offers
            viewState.initOffersRx(listNew)
        }, defaultErrorHandler).also { disposeOnStop(it) }
    }

    /**
     * The shop's categories from the server (saved in the database) for the filter.
     */
    fun getAllCategories() {
        disposeOnStop(storeRepository.getShopCategoriesFromNetAndSaveInDb()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.initCategories(it) }, defaultErrorHandler))
    }

    /**
     * Loads the offers from the server into the database, then shows those of the chosen
     * categories.
     */
    fun uploadAllShopsFromNet(setCategories: Set<Long>) {
        viewState.showProgress(true)
        disposeOnStop(storeRepository.loadShopOffers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showProgress(false)
                // After loading completes, offers reach the view only through this stream,
                // filtered by the same category set.
                getAllOffers(setCategories)
            }, defaultErrorHandler))
    }

    fun onItemClick(offer: ShopOfferModel) {
        viewState.onClickSelectedOffer(offer)
    }
}
