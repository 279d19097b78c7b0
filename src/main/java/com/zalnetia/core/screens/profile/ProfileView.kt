/*
 * Declares the calls a profile screen accepts from its presenter, and how Moxy keeps each call for
 * views that attach later.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ProfileView : BaseView {

    /**
     * Keeps only the latest call of each of these three kinds, so a reattached view gets the most
     * recent user, groups and consents once each.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showUser(user: User)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showGroups(groups: List<Group>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun initConsents(consents: List<Consent>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun groupUpdated(enabled: Boolean)
}
