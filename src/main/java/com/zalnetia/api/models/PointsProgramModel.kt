package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * Points of one period of the points history.
 */
data class PointsProgramModel(
    @SerializedName("PeriodType")
    val periodType: String?,
    @SerializedName("Period")
    val period: String?,
    @SerializedName("Points")
    val points: Int
)
