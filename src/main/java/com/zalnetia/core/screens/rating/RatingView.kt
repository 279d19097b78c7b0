/*
 * Commands the rating screen adds to BaseView. The interface-wide OneExecutionStateStrategy makes
 * each command run once rather than replay on later attaches.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.api.models.RatingCategoryStateModel
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface RatingView : BaseView {

    fun showRatingCategories(ratings: List<RatingCategoryStateModel>)
    fun submitRate(id: Long, rating: Int)
    fun showSubmitDialog(success: Boolean)

}
