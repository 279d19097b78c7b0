/*
 * Loads store data through StoreRepository and delivers results to MapView on the Android main
 * thread, with failures routed to defaultErrorHandler.
 */
package com.zalnetia.core.carwashUS.screens.map

import com.zalnetia.api.models.response.StatusResponse
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.screens.map.MapView

import io.reactivex.android.schedulers.AndroidSchedulers

import moxy.InjectViewState

@InjectViewState
class MapPresenter(val storeRepository: StoreRepository): BasePresenter<MapView>() {

    /**
     * The id is never sent to the repository; it is only handed back to res with the status so
     * callers can match the response.
     */
    fun getStatus(id: Long, res: (Long, StatusResponse) -> Unit) {
        viewState.showProgress(true)
        disposeOnStop(storeRepository.getStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showProgress(false)
                    res(id, it)
                }, defaultErrorHandler))
    }

    fun showStores() {
        disposeOnStop(storeRepository.loadStores()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Shows the list read from getStores() after loading completes, not the value
                    // loadStores emitted.
                    viewState.showStores(storeRepository.getStores())
                }, defaultErrorHandler))
    }
}
