/*
 * Declares a promo screen view that receives a coupon as LiveData through a one-shot showData
 * call.
 */
package com.zalnetia.core.screens.promo

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface PromosView : BaseView {

    fun showData(coupon: LiveData<Coupon>)

}
