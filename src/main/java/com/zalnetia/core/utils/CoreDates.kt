package com.zalnetia.core.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

// Build flavour this module is compiled for
private const val FLAVOR = "carwashUS"

object CoreDates {
    val commonFormatter = SimpleDateFormat("yyyy-MM-dd")

    fun formatBirthday(birthday: Long?): String? {
        return if(FLAVOR == "puma"
            || FLAVOR == "pumaPuertoRico"
            || FLAVOR == "pumaAngola"
            || FLAVOR == "jordbarpikene"
            || FLAVOR == "maxol"
            || FLAVOR == "carwashUS"
            || FLAVOR == "narvesenLatvia") {
            // With this flavour, 0 yields null, but a null birthday is not 0L, so it formats epoch
            // 0 in the default time zone.
            if(birthday != 0L) commonFormatter.format(Date(birthday ?: 0)) else null
        }else{
            if(birthday != 0L) commonFormatter.format(Date(birthday ?: 0)) else ""
        }
    }

    /**
     * Returns millis at local midnight of that day. Unparsable text throws ParseException.
     */
    @Throws(ParseException::class)
    fun formatBirthdayToDate(birthday: String) = commonFormatter.parse(birthday)?.time ?: 0L
}
