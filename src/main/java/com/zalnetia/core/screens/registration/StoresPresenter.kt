package com.zalnetia.core.screens.registration

import android.location.Location
import android.util.Log
import androidx.lifecycle.Transformations
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import moxy.InjectViewState

/**
 * Store picker of registration and profile: stores from the database, nearest first once a
 * location is known.
 */
@InjectViewState
class StoresPresenter(private val storeRepository: StoreRepository) : BasePresenter<StoresView>() {

    private var latitude: Double? = null
    private var longitude: Double? = null

    fun setLatitude(latitude: Double) {
        this.latitude = latitude
    }

    fun setLongitude(longitude: Double) {
        this.longitude = longitude
    }

    fun getAllStores() {
        viewState.initStores(Transformations.map(storeRepository.getStores()) { sortingStoreList(it) })
    }

    fun getAllStoresWhere(query: String) {
        viewState.initStores(Transformations.map(storeRepository.getStoresByQuery(query)) { sortingStoreList(it) })
    }

    /**
     * Nearest first from the location set last; without one the list keeps its order.
     */
    fun sortingStoreList(list: List<Store>): List<Store> {
        val latitude = latitude ?: return list
        val longitude = longitude ?: return list
        val distance = FloatArray(1)
        return list.sortedBy {
            Location.distanceBetween(latitude, longitude, it.latitude, it.longitude, distance)
            distance[0]
        }
    }

    fun displaySortedListInConsole(list: List<Store>) {
        sortingStoreList(list).forEach { Log.d("StoresPresenter", "${it.serverId} ${it.name}") }
    }

    fun onStoreClicked(store: Store) {
        viewState.clickOnSelectedStore(store)
    }

    /**
     * id is the store's server id, as kept in the user's preferred stores.
     */
    fun showStore(id: Long) {
        viewState.showStore(storeRepository.getStoreById(id))
    }

    fun getPaymentConfiguration() {
        viewState.getPaymentConfiguration(storeRepository.getPaymentConfiguration())
    }
}
