/*
 * Backs the profile store-selection screen: it fetches stores when the first view attaches, passes
 * the repository's store LiveData to ProfileStoresView, and sends the user's chosen store ids to
 * AuthRepository. Each Rx result is observed on the Android main thread before it reaches
 * viewState.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ProfileStoresPresenter(
    val storeRepository: StoreRepository,
    val authRepository: AuthRepository
) : BasePresenter<ProfileStoresView>() {

    /**
     * Moxy calls this when the first view attaches, so the store fetch starts at that point.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadStores()
    }

    private fun loadStores() {
        // The response is ignored; only errors are reported.
        disposeOnStop(
            storeRepository.loadStores().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, defaultErrorHandler)
        )
    }

    /**
     * The view gets the LiveData itself, not a copied list, and observes it.
     */
    fun showStores() {
        viewState.showAllStores(storeRepository.getStores())
    }

    fun loadUser() {
        disposeOnStop(
            authRepository.getUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    viewState.showProgress(false)
                    // let returns the Unit from showUserStores, so the elvis branch runs only when
                    // the profile has no preferred store ids, and then null is sent.
                    user.selectedPreferredStores?.let { ids ->
                        viewState.showUserStores(storeRepository.getStoresByIds(ids))
                    } ?: viewState.showUserStores(null)

                }, defaultErrorHandler)
        )
    }


    /**
     * On success, progress is hidden first and then onSuccess runs. On error, the failure goes to
     * defaultErrorHandler and onSuccess is not called.
     */
    fun saveStores(storesIds: List<Long>, onSuccess: () -> Unit) {
        viewState.showProgress(true)
        disposeOnStop(
            authRepository.updateUserStores(storesIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    viewState.showProgress(false)
                    onSuccess()
                }, defaultErrorHandler)
        )
    }
}
