/*
 * Declares the two points-screen display calls, user id and tier status, each queued under Moxy's
 * one-execution strategy so it reaches a view once.
 */
package com.zalnetia.core.screens.points

import com.zalnetia.api.models.PointsTierStatusModel
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface PointsMainView : BaseView {

    fun showUserId(userId: String)
    fun showTierStatus(tierStatus: PointsTierStatusModel)
}
