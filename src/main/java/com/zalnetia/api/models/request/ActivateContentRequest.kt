/*
 * Request body that Gson serializes under PascalCase keys, naming a user, a schedule and a content
 * item to activate.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class ActivateContentRequest(

    @SerializedName("UserId")
    val userId: String,

    @SerializedName("ScheduleId")
    val scheduleId: Int,

    @SerializedName("ContentId")
    val contentId: Long
)
