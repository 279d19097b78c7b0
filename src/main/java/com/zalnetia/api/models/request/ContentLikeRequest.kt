/*
 * Request body that Gson serializes for liking content by user, content and schedule IDs; Like is
 * a nullable Boolean, so it holds true, false or no value.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class ContentLikeRequest(

    @SerializedName("UserId")
    val userId: String,

    @SerializedName("ContentId")
    val contentId: Long,

    @SerializedName("ScheduleId")
    val scheduleId: Int,

    @SerializedName("Like")
    val like: Boolean?
)
