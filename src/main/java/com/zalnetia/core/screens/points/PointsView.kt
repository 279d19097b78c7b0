/*
 * Declares the points-screen calls the presenter makes on its view beyond BaseView, each handing
 * over LiveData for the view to observe. The annotation gives every method one-execution command
 * delivery through the generated state class.
 */
package com.zalnetia.core.screens.points

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PointsIssue
import com.zalnetia.core.db.model.PointsProgram
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface PointsView : BaseView {
    fun showPointsIssues(pointsIssues: LiveData<List<PointsIssue>>)
    fun showPointsProgramByMonth(pointsProgram: LiveData<List<PointsProgram>>)
    fun showUserBalance(coupon: LiveData<Coupon?>)
    fun showSuccessMessage()
}
