/*
 * Holds points program entries, read from the generic Data key into points.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.PointsProgramModel

data class GetPointsProgramResponse(
        @SerializedName("Data")
        val points: List<PointsProgramModel>
)
