/*
 * Holds points issue log entries, read from the LogData key into points.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.PointsIssuesModel

data class GetPointsIssuesResponse(
        @SerializedName("LogData")
        val points: List<PointsIssuesModel>
)
