/*
 * Declares the profile screen's view contract for Moxy. Methods without their own annotation
 * default to one-time delivery, including those inherited from BaseView, while user, groups and
 * consents use AddToEndSingleStrategy.
 */
package com.zalnetia.core.carwashUS.screens.main

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.BaseView

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ProfileView: BaseView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun groupUpdated(enabled: Boolean)

    /**
     * Only the latest showUser call is kept and replayed when a view reattaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUser(user: User)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showGroups(groups: List<Group>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun initConsents(consents: List<Consent>)
}
