/*
 * Reads a like state for one content ID and schedule; Like may arrive null.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class ContentLikeResponse(
        @SerializedName("ContentId")
        val contentId: String,
        @SerializedName("ScheduleId")
        val scheduleId: Int,
        @SerializedName("Like")
        val like: Boolean?
)
