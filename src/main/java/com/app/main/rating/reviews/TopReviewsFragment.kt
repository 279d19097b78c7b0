/*
 * Fills the top list. Once the view exists, it asks the presenter for every store's statistics,
 * and each list that arrives is re-sorted before the base fragment shows it.
 */
package com.app.main.rating.reviews

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.zalnetia.core.db.model.RatingsStatistics

/**
 * The top list of AllReviewsFragment: every store's statistics, the best two-month average first.
 */
class TopReviewsFragment : ReviewsFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.getAllStatistics()
    }

    override fun showStatistics(ratingsStatistics: LiveData<List<RatingsStatistics>>) {
        // The sort runs again on every update. Averages of 4.1, 4.8 and 3.9 are shown as 4.8, 4.1,
        // 3.9.
        super.showStatistics(Transformations.map(ratingsStatistics) { list ->
            list.sortedByDescending { it.av2MonthRating }
        })
    }
}
