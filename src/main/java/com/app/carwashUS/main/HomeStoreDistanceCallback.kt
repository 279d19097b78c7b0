/*
 * Turns a directions lookup into a distance shown on the home screen. The leg distances of the
 * first route are summed in meters and formatted by StoreUtils as kilometres or miles. The result
 * is then written to the tvDistance view through the activity's UI thread.
 */
package com.app.carwashUS.main

import androidx.appcompat.widget.AppCompatTextView
import com.app.util.StoreUtils
import com.circlek.R
import com.google.maps.PendingResult
import com.google.maps.model.DirectionsResult
import com.google.maps.model.DirectionsRoute

class HomeStoreDistanceCallback(private val homeFragment: HomeFragment) :
    PendingResult.Callback<DirectionsResult> {

    override fun onResult(result: DirectionsResult?) {
        var route: DirectionsRoute? = null
        if (result != null && result.routes.isNotEmpty()) {
            route = result.routes[0]
            result.routes[0].overviewPolyline?.decodePath()
        }
        if (route != null) {
            val value = homeFragment
            var totalDistance = 0L
            // For example, legs of 1200 m and 800 m give a totalDistance of 2000 before
            // formatting.
            for (leg in route.legs) {
                totalDistance += leg.distance.inMeters
            }
            val result1 = StoreUtils.getDistanceKmOrMiles(totalDistance)
            value.activity?.runOnUiThread {
                value.view?.findViewById<AppCompatTextView>(R.id.tvDistance)?.run {
                    text = result1
                }
            }
        }
    }

    override fun onFailure(throwable: Throwable) {
        // The distance is left as it is when the route lookup fails
    }

}
