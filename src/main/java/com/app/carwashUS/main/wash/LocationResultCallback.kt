/*
 * Receives the device location and uses it to look up the nearest store for the selected coupon,
 * reporting an error instead when no result arrives.
 */
package com.app.carwashUS.main.wash

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.zalnetia.translation.AppStrings

class LocationResultCallback(
    private val fragment: CouponsWashFragment,
    private val fusedLocationClient: FusedLocationProviderClient
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult?) {
        fragment.showProgress(false)
        // A null result shows the location error and clears isWashingProcess. Location updates are
        // removed only on the non-null path.
        if (locationResult == null) {
            fragment.showDialog(AppStrings.washConfirmationLocationError)
            fragment.isWashingProcess = false
        } else {
            fragment.presenter.getNearestStore(
                locationResult.lastLocation,
                fragment.couponAdapter.selectedItem,
                OnLocationResultErrorCallback(fragment)
            )
            // Removing this callback after the first usable result means only one store lookup
            // starts per request.
            fusedLocationClient.removeLocationUpdates(this)
        }
    }
}
