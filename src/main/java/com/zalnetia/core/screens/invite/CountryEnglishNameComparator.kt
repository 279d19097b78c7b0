/*
 * Orders CCPCountry values by englishName through compareValues, giving plain string ordering.
 */
package com.zalnetia.core.screens.invite

import com.hbb20.CCPCountry

class CountryEnglishNameComparator : Comparator<CCPCountry> {
    override fun compare(lhs: CCPCountry, rhs: CCPCountry): Int {
        return compareValues(lhs.englishName, rhs.englishName)
    }
}
