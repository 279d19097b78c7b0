/*
 * The PIN screen view, whose calls, including showConsentsScreen, all use
 * OneExecutionStateStrategy.
 */
package com.zalnetia.core.screens.pin

import com.zalnetia.core.screens.BaseView

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface EnterPinFragmentView : BaseView {
    fun showConsentsScreen()
}
