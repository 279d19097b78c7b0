/*
 * A tier name, which may be null, and a points count, filled by Gson.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class PointsTierStatusModel(
    @SerializedName("TierName")
    val tierName: String?,
    @SerializedName("Points")
    val points: Int
)
