/*
 * Screen contract for showing a list of consents and opening the main screen; each command reaches
 * an attached view once.
 */
package com.zalnetia.core.screens.consents

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface InitializeConsentsView: BaseView {
    fun showConsents(consents: List<Consent>)
    fun goToMain()
}
