package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * The friendMsn property is sent under the JSON key "FriendUserRef", set by its annotation.
 */
data class SharePointsRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("PointsAmount") val pointsAmount: Int,
    @SerializedName("FriendUserRef") val friendMsn: String
)
