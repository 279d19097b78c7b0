/*
 * Converts birthdays between epoch milliseconds and "yyyy-MM-dd" text through one shared formatter
 * in the device's default time zone. The build flavour decides whether a missing birthday formats
 * as null or as an empty string.
 */
package com.zalnetia.core.utils

import com.circlek.BuildConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

// Build flavour this module is compiled for
private const val FLAVOR = BuildConfig.FLAVOR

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
            // With these flavours, no birthday (null or 0) yields null.
            if(birthday != null && birthday != 0L) commonFormatter.format(Date(birthday)) else null
        }else{
            if(birthday != null && birthday != 0L) commonFormatter.format(Date(birthday)) else ""
        }
    }

    /**
     * Parses the text to the millis of that day's midnight in the default time zone. A null result
     * from parse gives 0, and text that does not match the pattern throws ParseException.
     */
    @Throws(ParseException::class)
    fun formatBirthdayToDate(birthday: String) = commonFormatter.parse(birthday)?.time ?: 0L
}
