package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * View of HomePresenter: the coupons carousel, the action coupon of the bottom bar and the loyalty
 * image.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface HomeView : BaseView {

    fun showSectionData(section: LiveData<List<Coupon>>)

    fun showActionSection(section: LiveData<Coupon>)

    fun showLoyaltyImage(url: LiveData<Coupon>)

    fun showActivityDescription(activity: LiveData<Coupon>)

    /** The coupon's deal; [sectionId] is its section (the bar's action coupon is an offer). */
    fun openCoupon(id: Long, sectionId: Long = Sections.Coupons.number)

    fun openLoyaltySection(id: Long)

    fun openCoffeeReview()

    fun openRateCoffee()

    fun openAction()
}
