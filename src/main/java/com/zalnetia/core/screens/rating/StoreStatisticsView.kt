/*
 * Declares the single call through which a store's rating statistics model reaches the screen.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.api.models.RatingsStoreStatisticsModel
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * View of StoreStatisticsPresenter: one store's rating statistics.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface StoreStatisticsView : BaseView {

    /**
     * Queued while no view is attached, then run once and dropped.
     */
    fun showStoreStatistics(storeStatistics: RatingsStoreStatisticsModel)
}
