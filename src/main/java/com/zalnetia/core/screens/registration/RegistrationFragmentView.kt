/*
 * Declares the commands the registration screen receives; under the one-execution strategy each
 * command runs once on an attached view and is not replayed later.
 */
package com.zalnetia.core.screens.registration

import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * View of RegistrationPresenter: country codes, birthday and minimum age, and the hand-over to the
 * terms screen.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface RegistrationFragmentView : BaseView {

    fun showCountryCodes(codes: List<CCPCountry>)

    /**
     * position indexes the list last passed to showCountryCodes.
     */
    fun setCountryCode(position: Int)

    fun showDatePickerDialog(millis: Long)

    fun showBirthdayTitle(birthdayTime: Long)

    fun setMinimumAge(minimumAge: Int)

    fun setAgeTitle(title: String)

    /**
     * Hands over in one call what the terms step needs: the initialize response, the birthday, the
     * phone and the stores.
     */
    fun showConsets(initResponse: InitializeAppResponse, birthday: Long, phone: String, listStore: List<Store>)

    fun showError(error: String)
}
