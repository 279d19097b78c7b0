package com.app.carwashUS.main

import androidx.lifecycle.Observer
import com.app.main.rating.reviews.ReviewsFragment
import com.zalnetia.core.db.model.RatingsStatistics

/**
 * The reviews list's statistics observer, the ReviewsFragment branch of
 * HomeFragmentExternalSyntheticLambda3 (kept apart so the home screen does not wait for the
 * rating screens).
 */
class ReviewsFragmentStatisticsObserver(private val reviewsFragment: ReviewsFragment) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // the element type is the one the adapter expects
        val statistics = value as List<RatingsStatistics>
        val statisticsAdapter = reviewsFragment.adapter
        statisticsAdapter.items = statistics
        reviewsFragment.adapter.notifyDataSetChanged()
        // Progress is hidden only after the items are in place.
        reviewsFragment.showProgress(false)
    }
}
