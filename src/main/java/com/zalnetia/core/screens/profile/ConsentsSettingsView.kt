package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * View of ConsentsSettingsPresenter: the list of optional consents, the echo of a switched one, and
 * the end of a commit.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface ConsentsSettingsView : BaseView {

    fun initConsents(consents: List<Consent>)

    fun onConsentStateChanged(consent: Consent, checked: Boolean)

    fun openConsent(consent: Consent)

    fun onConsentsUpdated()

    fun showError(error: String)
}
