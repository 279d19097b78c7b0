package com.zalnetia.core.screens.invite

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CCPCountry
import com.zalnetia.core.di.coreConf
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.utils.CountryProvider
import moxy.InjectViewState

/**
 * Country calling code picker beside a phone field: builds the list, keeps the chosen country and
 * joins its code with the typed number.
 */
@InjectViewState
class CountryPresenter(private val countryProvider: CountryProvider) : BasePresenter<CountryView>() {

    private var items: List<CCPCountry> = listOf()
    private var selectedCode: CCPCountry? = null

    /**
     * The calling code followed by the number given to onPhoneSelected, e.g. "1" and "5551234"
     * give "15551234".
     */
    var phone = ""
        private set

    /**
     * Countries known to the provider, by English name, with coreConf.firstCodes first in their
     * configured order. A country chosen before is selected again.
     */
    fun onViewCreated() {
        val countries = PhoneNumberUtil.getInstance().supportedCallingCodes
            .mapNotNull { countryProvider.getCountryByCode(it.toString()) }
            .filterNot { coreConf.firstCodes.contains(it.phoneCode) }
            .sortedWith(CountryEnglishNameComparator())
        items = coreConf.firstCodes.mapNotNull { countryProvider.getCountryByCode(it) } + countries
        viewState.showCountryCodes(items)
        val selected = items.indexOfFirst { it.phoneCode == selectedCode?.phoneCode }
        if (selected >= 0) viewState.setCountryCode(selected)
    }

    /**
     * A position picked in the list.
     */
    fun onCountryCodeSelected(index: Int) {
        selectedCode = items.getOrNull(index)
    }

    /**
     * A calling code read from a number, e.g. "1"; the list moves to its country.
     */
    fun onCountryCodeSelected(code: String) {
        val index = items.indexOfFirst { it.phoneCode == code }
        if (index >= 0) onCodeSelected(index)
    }

    /**
     * Selects the position in the list as well.
     */
    fun onCodeSelected(index: Int) {
        onCountryCodeSelected(index)
        viewState.setCountryCode(index)
    }

    fun onPhoneSelected(number: String) {
        phone = (selectedCode?.phoneCode ?: "") + number
    }
}
