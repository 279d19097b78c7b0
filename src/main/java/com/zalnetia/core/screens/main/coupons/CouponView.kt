/*
 * Declares the coupon screen's view contract: BaseView plus a one-shot command strategy.
 */
package com.zalnetia.core.screens.main.coupons

import com.zalnetia.core.screens.BaseView

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface CouponView : BaseView
