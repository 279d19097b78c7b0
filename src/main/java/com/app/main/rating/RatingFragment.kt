package com.app.main.rating

import androidx.fragment.app.Fragment
import com.app.main.rating.reviews.ReviewsNearFragment
import com.app.main.rating.reviews.ReviewsSearchFragment
import com.app.main.rating.reviews.TopReviewsFragment

/**
 * The page of AllReviewsFragment's tab at [position]: 0 the stores near by, 1 the top list,
 * 2 the search.
 */
fun RatingFragment(position: Int): Fragment = when (position) {
    0 -> ReviewsNearFragment()
    1 -> TopReviewsFragment()
    else -> ReviewsSearchFragment()
}
