package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * View of CouponsPresenter and CouponsForActionPresenter. Each command runs once on an attached
 * view; the presenters send the section again on every attach.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface CouponsView : BaseView {

    fun showSectionData(section: LiveData<List<Coupon>>)

    fun showSectionName(sectionName: LiveData<String>)

    fun showSharePanel(coupon: Coupon)

    fun showAlreadySharedAlert(coupon: Coupon)

    fun showShareAlert(url: String?)

    fun showCouldNotShareAlert(reason: String?)
}
