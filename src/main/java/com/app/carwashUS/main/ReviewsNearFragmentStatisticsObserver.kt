/*
 * Fills the nearby-reviews list and moves the map. The observed value is cast to a list of
 * RatingsStatistics and sorted with a DistanceComparator built from the fragment. It is cut to its
 * first ten and handed to the adapter, then the camera moves to the last selected location or,
 * without one, to the first store of the sorted list.
 */
package com.app.carwashUS.main

import androidx.lifecycle.Observer
import com.app.main.rating.reviews.ReviewsNearFragment
import com.app.main.rating.reviews.DistanceComparator
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.zalnetia.core.db.model.RatingsStatistics

/**
 * The nearby-reviews statistics observer, the ReviewsNearFragment branch of HomeFragmentObserver
 * (kept apart so the home screen does not wait for the rating screens).
 */
class ReviewsNearFragmentStatisticsObserver(private val fragment: ReviewsNearFragment) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        val ratingStatistics: List<RatingsStatistics> = t as List<RatingsStatistics>
        // An empty list leaves the adapter and map as they were, so sortedStoresReview[0] is only
        // read when at least one entry exists.
        if (ratingStatistics.isNotEmpty()) {
            // Example: 14 statistics sort and keep indexes 0 to 9; 7 stay all 7.
            val sortedStoresReview = ratingStatistics.sortedWith(
                DistanceComparator(fragment)
            ).let { if (it.size > 10) it.subList(0, 10) else it }

            fragment.adapter.items = sortedStoresReview
            fragment.adapter.notifyDataSetChanged()

            fragment.lastSelectedLocation?.let {
                fragment.googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLng(it)
                )
            } ?: fragment.googleMap?.animateCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(sortedStoresReview[0].latitude, sortedStoresReview[0].longitude)
                )
            )
        }
    }
}
