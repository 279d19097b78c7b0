package com.zalnetia.core.model

/**
 * The period the points history is grouped by, as the server's PeriodType query value.
 */
enum class PeriodType(val periodType: String) {
    Months("Months")
}
