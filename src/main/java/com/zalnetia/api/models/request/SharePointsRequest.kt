package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * The toPhone property is sent under the JSON key "FriendUserRef", set by its annotation.
 */
data class SharePointsRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("PointsAmount") val points: Int,
    @SerializedName("FriendUserRef") val toPhone: String
)
