/*
 * Orders store rating statistics by straight-line distance from the owning fragment's
 * lastKnownLocation, nearest first. compare measures metres from that location to each item's
 * coordinates with Location.distanceBetween and compares the two values. While the fragment has no
 * location, every pair compares equal, so the stable sort keeps the incoming order.
 */
package com.app.main.rating.reviews

import android.location.Location
import com.zalnetia.core.db.model.RatingsStatistics
import java.util.Comparator

internal class DistanceComparator(private val fragment: ReviewsNearFragment) :
    Comparator<RatingsStatistics> {

    override fun compare(o1: RatingsStatistics, o2: RatingsStatistics): Int {
        var distance = 0
        if (fragment.lastKnownLocation != null) {
            val actual = FloatArray(1)
            val other = FloatArray(1)
            val firstLatitude = fragment.lastKnownLocation!!.latitude
            val firstLongitude = fragment.lastKnownLocation!!.longitude
            Location.distanceBetween(
                firstLatitude,
                firstLongitude,
                o1.latitude,
                o1.longitude,
                actual
            )
            Location.distanceBetween(
                fragment.lastKnownLocation!!.latitude,
                fragment.lastKnownLocation!!.longitude,
                o2.latitude,
                o2.longitude,
                other
            )
            // Example: 120 m for o1 against 450 m for o2 gives a negative result, so o1 sorts
            // first.
            distance = actual[0].compareTo(other[0])
        }
        return distance
    }
}
