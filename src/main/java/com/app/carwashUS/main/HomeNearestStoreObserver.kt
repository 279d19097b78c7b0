/*
 * Reacts to the store list by first unsubscribing and resetting the home card to its no-store
 * state. It continues only when GPS is enabled, fine location is granted and the fragment has a
 * last location. Then it picks the store closest in straight-line distance, asks the Directions
 * API for a driving route, shows the store's name and requests its status. The route distance and
 * the status arrive later through HomeStoreDistanceCallback and HomeStoreStatusCallback, which
 * both get the fragment. A tap on the store card navigates to the stores tab with that store.
 */
package com.app.carwashUS.main

import android.location.Location
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.app.carwashUS.util.geoApiContext
import androidx.navigation.fragment.findNavController
import com.circlek.R
import com.google.android.gms.maps.model.LatLng
import com.google.maps.DirectionsApi
import com.google.maps.errors.ApiException
import com.google.maps.model.TravelMode
import com.zalnetia.core.carwashUS.screens.utils.gone
import com.zalnetia.core.db.model.Store
import java.io.IOException

/**
 * Shows the store nearest to the last known location once the store list arrives.
 */
class HomeNearestStoreObserver(
    val stores: LiveData<*>,
    val fragment: HomeFragment
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val list = value as List<Store>
        // Removing every observer of stores tied to viewLifecycleOwner makes this run for the
        // first delivery only, and it also drops any other observer registered with that owner.
        stores.removeObservers(fragment.viewLifecycleOwner)
        val mainActivity = fragment.activity as MainActivity
        // The no-store state is shown first, and the steps below overwrite it when a store is
        // found.
        fragment.showNoStores()
        // A checkSelfPermission result of 0 is PackageManager.PERMISSION_GRANTED.
        if (mainActivity.onCheckIfGpsProviderEnabled() &&
            ContextCompat.checkSelfPermission(mainActivity, "android.permission.ACCESS_FINE_LOCATION") == 0
        ) {
            val lastLocation = fragment.lastLocation
            // Stays null when there is no last location, so the no-store state is shown again at
            // the end.
            var shown: Any? = null
            if (lastLocation != null) {
                // pick the store with the shortest straight-line distance
                val it = list.iterator()
                var next: Store? = null
                // An empty list leaves next null, and a single store is chosen without computing
                // any distance.
                if (it.hasNext()) {
                    next = it.next()
                    if (it.hasNext()) {
                        val location = Location("")
                        // With two or more stores, every store must have a latitude and a
                        // longitude, or the !! throws.
                        location.latitude = next.latitude!!.toDouble()
                        location.longitude = next.longitude!!.toDouble()
                        var fDistanceTo = lastLocation.distanceTo(location)
                        do {
                            val next2 = it.next()
                            val location2 = Location("")
                            location2.latitude = next2.latitude!!.toDouble()
                            location2.longitude = next2.longitude!!.toDouble()
                            val fDistanceTo2 = lastLocation.distanceTo(location2)
                            // Only a strictly shorter distance replaces the current choice, so
                            // ties keep the earlier store; distances of 500, 300 and 300 metres
                            // pick the second store.
                            if (fDistanceTo.compareTo(fDistanceTo2) > 0) {
                                next = next2
                                fDistanceTo = fDistanceTo2
                            }
                        } while (it.hasNext())
                    }
                }
                val localStore = next
                val storeLocation = Location("")
                // The safe calls let a null store through, and the coordinates then stay at the
                // Location defaults.
                localStore?.latitude?.let { storeLocation.latitude = it.toDouble() }
                localStore?.longitude?.let { storeLocation.longitude = it.toDouble() }
                val latLng = LatLng(storeLocation.latitude, storeLocation.longitude)
                // The context is built from the maps key string resource on every delivery.
                val geoApiContextBuild = geoApiContext(fragment.getString(R.string.google_maps_key))
                try {
                    // The route is requested asynchronously; the distance arrives through
                    // HomeStoreDistanceCallback. Failures caught below are only printed.
                    DirectionsApi.newRequest(geoApiContextBuild).mode(TravelMode.DRIVING)
                        .origin(com.google.maps.model.LatLng(lastLocation.latitude, lastLocation.longitude))
                        .destination(com.google.maps.model.LatLng(latLng.latitude, latLng.longitude))
                        .setCallback(HomeStoreDistanceCallback(fragment))
                } catch (e: ApiException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // The name is set only when the fragment still has a view and the store has a
                // non-null name.
                if (localStore != null) {
                    val name = localStore.name
                    if (name != null) {
                        val appCompatTextView = fragment.view?.findViewById<AppCompatTextView>(R.id.tvStoreName)
                        if (appCompatTextView != null) {
                            appCompatTextView.text = name
                        }
                    }
                }
                if (localStore != null) {
                    // Store status is requested by serverId and delivered asynchronously to
                    // HomeStoreStatusCallback.
                    fragment.presenter.getStatus(localStore.serverId, HomeStoreStatusCallback(fragment))
                }
                if (localStore != null) {
                    val tvNoStore = fragment.requireView().findViewById<AppCompatTextView>(R.id.tvNoStore)
                    tvNoStore.gone()
                }
                val viewGroup: ViewGroup? = fragment.view?.findViewById<LinearLayoutCompat>(R.id.storeContainer)
                if (viewGroup != null && localStore != null) {
                    // A tap opens the stores tab on this store. Without a store the no-store
                    // listener stays.
                    viewGroup.setOnClickListener {
                        // The chosen store is captured and passed as the navigation argument to
                        // the stores destination.
                        fragment.findNavController().navigate(HomeFragmentDirections.actionHomeToStores(localStore))
                    }
                }
                // This marks that the location branch ran, even when no store was found, so the
                // final showNoStores call is skipped and the earlier no-store state remains.
                shown = Unit
            }
            if (shown == null) {
                fragment.showNoStores()
            }
        }
    }
}
