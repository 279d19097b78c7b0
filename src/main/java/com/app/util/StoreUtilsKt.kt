/*
 * Requests one high-accuracy location fix and passes it to the callback. If fine location
 * permission is not granted, the callback receives null immediately and no request is made.
 */
@file:JvmName("StoreUtilsKt")

package com.app.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat

@SuppressLint("MissingPermission")
fun getBestKnownLocation(context: Context, callback: (Location?) -> Unit
) {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager


    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED
    ) {
        callback(null)

        return
    }

    val criteria = Criteria()
    criteria.horizontalAccuracy = Criteria.ACCURACY_HIGH

    // Only a received fix invokes the callback, so if no fix ever arrives the callback is never
    // called.
    val listener = object : LocationListener {
        override fun onProviderDisabled(provider: String) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onLocationChanged(location: Location) {
            callback(location)
        }
    }

    // A null Looper delivers the result on the calling thread's looper, so this must be called
    // from a thread that has one, such as the main thread.
    manager.requestSingleUpdate(criteria, listener, null)
}
