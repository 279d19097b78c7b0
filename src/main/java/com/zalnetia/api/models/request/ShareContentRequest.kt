/*
 * Request body naming the item to share by its ScheduleId and ContentId, as in ContentModel, and
 * naming the friend under FriendUserRef.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class ShareContentRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("ScheduleId") val scheduleId: Int,
    @SerializedName("ContentId") val contentId: Long,
    @SerializedName("FriendUserRef") val friendMsn: String
)
