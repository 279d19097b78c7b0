/*
 * Orders screen contract on top of BaseView: it shows a coupon's details and a section's coupons
 * as LiveData, with each command run once.
 */
package com.zalnetia.core.screens.orders

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface OrdersView : BaseView {

    fun showInfo(order: Coupon)

    fun showSectionData(sectionData: LiveData<List<Coupon>>)

}
