/*
 * Drives the map screen: it starts a store load on first attach, pushes the repository's current
 * store list to each attached view, and fetches a status with a progress indicator.
 */
package com.zalnetia.core.screens.map

import com.zalnetia.api.models.response.StatusResponse
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import moxy.InjectViewState

@InjectViewState
class MapPresenter(
    val storeRepository: StoreRepository
) : BasePresenter<MapView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The success handler is empty, so the loaded stores reach the view only through later
        // getStores() calls.
        disposeOnStop(storeRepository.loadStores()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, defaultErrorHandler))
    }

    override fun attachView(view: MapView?) {
        super.attachView(view)
        viewState.showStores(storeRepository.getStores())
    }

    fun showStores() {
        viewState.showStores(storeRepository.getStores())
    }

    fun getStatus(l: Long, res: (Long, StatusResponse) -> Unit) {
        with(viewState) {
            showProgress(true)
            disposeOnStop(storeRepository.getStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress(false)
                    // l is passed back unchanged beside the response; on error, progress is left
                    // to defaultErrorHandler.
                    res(l, it)
                }, defaultErrorHandler))
        }
    }
}
