/*
 * View contract for group activation, adding a success callback; under this strategy a command
 * runs once and is then dropped.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface GroupActivationView : BaseView {

    fun groupActivated()
}
