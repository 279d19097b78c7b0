package com.zalnetia.core.utils

import android.content.Context
import com.hbb20.CCPCountry
import com.hbb20.CountryCodePicker

/**
 * Looks calling codes up in the country list of the country-code picker library, in English.
 */
class SimpleCountryProvider(private val context: Context) : CountryProvider {
    override fun getCountryByCode(code: String): CCPCountry? =
        CCPCountry.getCountryForCode(context, CountryCodePicker.Language.ENGLISH, null, code)
}
