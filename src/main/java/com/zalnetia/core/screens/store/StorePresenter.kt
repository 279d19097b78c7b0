package com.zalnetia.core.screens.store

import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import moxy.InjectViewState

/**
 * Store list and store details from the database (the stores are loaded at start).
 */
@InjectViewState
class StorePresenter(private val storeRepository: StoreRepository) : BasePresenter<StoreView>() {

    fun showStores() {
        viewState.showStores(storeRepository.getStores())
    }

    fun showStores(query: String) {
        viewState.showStores(storeRepository.getStoresByQuery(query))
    }

    fun showStore(id: Long) {
        viewState.showStore(storeRepository.getStoreById(id))
    }
}
