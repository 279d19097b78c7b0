/*
 * Screen contract that declares one command, showing consents for a user together with the app
 * initialization response, delivered once.
 */
package com.zalnetia.core.screens.consents

import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface MasterConsentsView: BaseView {

    fun showConsents(user: User, initResponse: InitializeAppResponse)

}
