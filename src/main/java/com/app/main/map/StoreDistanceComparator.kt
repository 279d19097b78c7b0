/*
 * Orders stores by straight-line distance from the activity's lastKnownLocation, nearest first,
 * using Location.distanceBetween in metres. With no known location every pair compares equal.
 */
package com.app.main.map

import android.location.Location

import com.zalnetia.core.db.model.Store

class StoreDistanceComparator(private val activity: StoreSearchActivity) : Comparator<Store> {
    override fun compare(o1: Store, o2: Store): Int {
        val location = activity.lastKnownLocation
        var dist1 = 0f
        var dist2 = 0f
        if (location != null) {
            val result = FloatArray(1)
            // Stores need latitude and longitude here. For example, 120.5 m against 80 m gives a
            // positive result, so o2 sorts first.
            Location.distanceBetween(location.latitude, location.longitude, o1.latitude?.toDouble()!!, o1.longitude?.toDouble()!!, result)
            val result1 = FloatArray(1)
            Location.distanceBetween(activity.lastKnownLocation?.latitude!!, activity.lastKnownLocation?.longitude!!, o2.latitude?.toDouble()!!, o2.longitude?.toDouble()!!, result1)
            dist1 = result[0]
            dist2 = result1[0]
        }
        return dist1.compareTo(dist2)
    }
}
