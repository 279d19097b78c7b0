/*
 * Declares the registration screen's own view calls on top of its parent interface. The
 * interface-level OneExecutionStateStrategy applies to the four methods declared here, so each is
 * delivered once, or replayed once after a reattach if no view was present.
 */
package com.zalnetia.core.carwashUS.screens.registration

import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * View of RegistrationPresenter: country codes and the hand-over to the terms screen.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface RegistrationFragmentView : BaseView {

    fun showCountryCodes(codes: List<CCPCountry>)

    fun setCountryCode(position: Int)

    /**
     * The name differs from showConsents by one letter; this variant carries the init response,
     * birthday, phone and store list.
     */
    fun showConsets(initResponse: InitializeAppResponse, birthday: Long, phone: String, listStore: List<Store>)

    /**
     * Overloads by parameter type the showError that takes a Throwable, which comes from the
     * parent interface.
     */
    fun showError(error: String)
}
