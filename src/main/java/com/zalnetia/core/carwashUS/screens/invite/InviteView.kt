/*
 * Declares the invite screen's commands; the class-level OneExecutionStateStrategy delivers each
 * call once to views, without replaying it when a view reattaches.
 */
package com.zalnetia.core.carwashUS.screens.invite

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface InviteView : BaseView {

    fun showSms(template: String)

    fun showSectionData(section: LiveData<List<Coupon>>)
}
