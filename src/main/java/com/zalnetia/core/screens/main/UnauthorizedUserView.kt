/*
 * Extends BaseView with showUser, and the annotation makes every call a one-shot command that is
 * not replayed after delivery.
 */
package com.zalnetia.core.screens.main

import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface UnauthorizedUserView : BaseView {
    fun showUser(userAuthorized: Boolean)
}
