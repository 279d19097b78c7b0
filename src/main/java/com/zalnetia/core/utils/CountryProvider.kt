package com.zalnetia.core.utils

import com.hbb20.CCPCountry

interface CountryProvider {
    /**
     * The country of a calling code such as "1" or "47", or null when none has it.
     */
    fun getCountryByCode(code: String): CCPCountry?
}
