/*
 * Adds the user and minimum-age calls to BaseView for the profile editor; every method defaults to
 * one-time delivery.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.BaseView

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface EditProfileView : BaseView {
    /**
     * Overridden so that reattached views get the latest user.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUser(currentUser: User)

    fun showMinimumAge(minimumAge: Int)
}
