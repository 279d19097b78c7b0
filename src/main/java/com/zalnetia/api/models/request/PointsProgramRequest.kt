/*
 * Request body that Gson serializes, in which both the period type and the number of periods are
 * strings.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class PointsProgramRequest(
    @SerializedName("PeriodType")
    val periodType: String,

    @SerializedName("PeriodsNumber")
    val periodsNumber: String
)
