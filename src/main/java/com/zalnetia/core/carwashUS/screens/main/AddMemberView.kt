/*
 * Declares the add-member screen's view contract on top of BaseView. The class-level
 * AddToEndSingleStrategy keeps only the latest showMembers and showUserInfo call for replay.
 */
package com.zalnetia.core.carwashUS.screens.main

import com.zalnetia.api.models.response.SubscriptionUser
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AddMemberView : BaseView {

    fun showMembers(subscriptionUsers: List<SubscriptionUser>)
    fun showUserInfo(user: User)
}
