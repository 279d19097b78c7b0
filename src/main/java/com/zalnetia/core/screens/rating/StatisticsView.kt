package com.zalnetia.core.screens.rating

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * View of StatisticsPresenter: the stores' rating statistics as a list and on the map.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface StatisticsView : BaseView {

    fun showStatistics(ratingsStatistics: LiveData<List<RatingsStatistics>>)

    fun showStatisticsForMap(ratingsStatistics: LiveData<List<RatingsStatistics>>)
}
