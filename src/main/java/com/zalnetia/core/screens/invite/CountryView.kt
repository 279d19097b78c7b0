/*
 * Contract for a country-code screen: callers push a country list and a selected position, and
 * each reaches the attached view once.
 */
package com.zalnetia.core.screens.invite

import com.hbb20.CCPCountry
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface CountryView : BaseView {

    fun setCountryCode(countryCodePosition: Int)

    fun showCountryCodes(codes: List<CCPCountry>)
}
