/*
 * Declares the home screen's view calls and, through StateStrategyType annotations, how the
 * generated view state queues each one; methods without their own annotation inherit
 * AddToEndSingleStrategy from the interface.
 */
package com.zalnetia.core.carwashUS.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface HomeView : BaseView {
    /**
     * A stores call made while no view is attached is lost, not replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showStores(stores: LiveData<List<Store>>)

    /**
     * Queued until a view receives it, then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCoupon(scheduleId: Int)

    fun showReferFriendSection(coupons: LiveData<List<Coupon>>)

    fun showSectionOffers(data: LiveData<List<Coupon>>)

    fun showSectionSubscriptions(data: LiveData<List<Coupon>>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openAction()

    fun setContentObserver()
}
