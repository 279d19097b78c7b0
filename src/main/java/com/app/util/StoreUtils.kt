/*
 * Turns raw store data into display text: distances in metres become metric or imperial strings, a
 * store's stored state and today's opening hours become a status label, and durations in seconds
 * become hours and minutes. Opening hours are a JSON array with entries ordered Monday to Sunday,
 * and getOpenStatus picks today's entry through the private lookup before choosing a label based
 * on the build flavor.
 */
package com.app.util

import com.circlek.BuildConfig
import com.google.gson.Gson
import com.zalnetia.core.db.model.Store
import com.zalnetia.translation.AppStrings
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object StoreUtils {

    /**
     * Values above 1000 are shown in kilometres with up to two decimals and a dot separator. For
     * example, 1234 gives "1.23 km", but exactly 1000 stays "1000 m".
     */
    @JvmStatic
    fun getDistance(distance: Long): String {
        val symbols = DecimalFormatSymbols(Locale.getDefault())
        symbols.decimalSeparator = '.'
        val df = DecimalFormat("#.##", symbols)
        return if (distance > 1000) {
            "${df.format(distance.toFloat() / 1000)} km"
        } else {
            "$distance m"
        }
    }

    /**
     * The country is the default locale's display name, which is written in the default locale's
     * language, so it matches the English names below only when that name is rendered in English.
     */
    @JvmStatic
    fun getDistanceKmOrMiles(distance: Long) = getDistanceKmOrMiles(distance, Locale.getDefault().displayCountry)

    @JvmStatic
    fun getDistanceKmOrMiles(distance: Long, country: String): String {
        return when (country) {
            "United States", "United Kingdom" -> {
                // Divides by 1609 metres per mile.
                val distInMiles = distance / 1609.0
                val symbols = DecimalFormatSymbols(Locale.getDefault())
                symbols.decimalSeparator = '.'
                val dfMile = DecimalFormat("#", symbols)
                val dfFractionMile = DecimalFormat("#.#", symbols)
                // Above one mile the value is rounded to a whole number, and otherwise one decimal
                // is kept. For example, 3000 m is about 1.86 miles and shows "2", while 800 m
                // shows "0.5".
                if (distInMiles > 1) {
                    "${dfMile.format(distInMiles.toFloat())} ${AppStrings.genericLabelDistance}"
                } else {
                    "${dfFractionMile.format(distInMiles.toFloat())} ${AppStrings.genericLabelDistance}"
                }
            }
            else -> {
                // Every other country falls back to the metric format.
                getDistance(distance)
            }
        }
    }

    // Null when there is no list or it has no entry at the given position
    private fun getOpeningHoursBySpinnerPosition(store: Store, position: Int): String? {
        // Gson returns null for a null or empty string, which ends the lookup early; malformed
        // JSON throws instead.
        val hours: List<String?> = Gson().fromJson<ArrayList<String?>>(store.openingHours, ArrayList::class.java) ?: return null
        // A JSON null entry yields "", keeping null only for a missing list or position.
        hours.forEachIndexed { index, openingHours ->
            if (position == index) return openingHours ?: ""
        }
        // Reached when the position is negative or past the end of the list.
        return null
    }

    @JvmStatic
    fun getOpenStatus(store: Store): String {
        var spinPos: Int = 0
        val cal = Calendar.getInstance()
        cal.time = Date(System.currentTimeMillis())
        // Calendar numbers the days Sunday=1 to Saturday=7 in the device time zone, so the mapping
        // below converts them to a Monday-first index.
        val dayOfWeek = cal[Calendar.DAY_OF_WEEK]
        // Opening hours are listed from Monday to Sunday
        when (dayOfWeek) {
            Calendar.MONDAY -> spinPos = 0
            Calendar.TUESDAY -> spinPos = 1
            Calendar.WEDNESDAY -> spinPos = 2
            Calendar.THURSDAY -> spinPos = 3
            Calendar.FRIDAY -> spinPos = 4
            Calendar.SATURDAY -> spinPos = 5
            Calendar.SUNDAY -> spinPos = 6
        }

        // A store with no entry for today gets an empty label rather than one based on its state.
        val selectedOpeningHour = getOpeningHoursBySpinnerPosition(store, spinPos) ?: return ""
        // A state other than the four handled below passes through unchanged.
        var currentState = store.currentState ?: ""
        // Client id of this build
        when (BuildConfig.FLAVOR) {
            "stationone", "stationtwo", "stationthree", "carwashUS", "stationfour", "kioskone" -> {
                // In these flavors a "Closed" store shows the closed-on-map label rather than its
                // opening time.
                when {
                    selectedOpeningHour.isEmpty() -> currentState = AppStrings.storeStateMaintenance
                    // Only this exact text counts as open all day; for example, "00:00-23:59" goes
                    // on to the state mapping.
                    selectedOpeningHour == "0:00-23:59" -> currentState = AppStrings.storeState24
                    else -> {
                        val opening = selectedOpeningHour.substringBefore("-")
                        // Splits on the first dash, so "8:00-22:00" yields the closing time
                        // "22:00". If there is no dash, the whole entry is used.
                        val closing = selectedOpeningHour.substringAfter("-")
                        when (currentState) {
                            "Closed" -> currentState = AppStrings.storeClosedMap
                            "Open" -> currentState = AppStrings.storeStateClosing + " " + closing
                            "TemporarilyClosed" -> currentState = AppStrings.storeClosedMap
                            "PermanentlyClosed" -> currentState = AppStrings.storeStatePermanently
                        }
                    }
                }
            }
            else -> {
                when {
                    selectedOpeningHour.isEmpty() -> {
                        // The listed flavors show closed-all-day where the others show
                        // maintenance.
                        currentState = when (BuildConfig.FLAVOR) {
                            "farmone", "stationfive", "kiosktwo" -> AppStrings.storeClosedAllDay
                            else -> AppStrings.storeStateMaintenance
                        }
                    }
                    selectedOpeningHour == "0:00-23:59" -> currentState = AppStrings.storeState24
                    else -> {
                        val opening = selectedOpeningHour.substringBefore("-")
                        val closing = selectedOpeningHour.substringAfter("-")
                        // Here "Closed" shows the next opening time; for example, with
                        // "8:00-22:00" the label is the opening text followed by " 8:00".
                        when (currentState) {
                            "Closed" -> currentState = AppStrings.storeStateOpening + " " + opening
                            "Open" -> currentState = AppStrings.storeStateClosing + " " + closing
                            "TemporarilyClosed" -> currentState = when (BuildConfig.FLAVOR) {
                                "farmone", "stationfive", "kiosktwo" -> AppStrings.storeClosedAllDay
                                else -> AppStrings.storeStateMaintenance
                            }
                            "PermanentlyClosed" -> currentState = when (BuildConfig.FLAVOR) {
                                "farmone", "stationfive", "kiosktwo" -> AppStrings.storeClosedAllDay
                                else -> AppStrings.storeStatePermanently
                            }
                        }
                    }
                }
            }
        }
        return currentState
    }

    /**
     * Seconds are truncated to whole minutes. For example, 3725 s is 62 min and becomes "1 h 2"
     * plus the minutes label, while 59 s gives "0".
     */
    @JvmStatic
    fun getTime(sec: Long): String {
        val minutes = TimeUnit.SECONDS.toMinutes(sec)
        return if (minutes < 60) {
            "${TimeUnit.SECONDS.toMinutes(sec)} ${AppStrings.genericLabelMinutes}"
        } else {
            "${minutes / 60} h ${minutes - 60 * (minutes / 60)} ${AppStrings.genericLabelMinutes}"
        }
    }

}
