package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * One entry of the points log.
 */
data class PointsIssuesModel(
    @SerializedName("Date")
    val date: String?,
    @SerializedName("Points")
    val points: Int,
    @SerializedName("Description")
    val description: String?
)
