package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Null fields are left out of the JSON. transactionId and uPass are the transRef and code of the
 * signed source.
 */
data class UsageCodeRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("TransRef") val transactionId: String,
    @SerializedName("Code") val uPass: String?,
    @SerializedName("ContentId") val contentId: Long?,
    @SerializedName("ExternalLoginId") val externalLoginId: String?,
    @SerializedName("UserPhone") val userPhone: String?,
    @SerializedName("ScheduleId") val scheduleId: Int?,
    @SerializedName("StampsCount") val stampsCount: Int?,
    @SerializedName("SecondUserPhone") val secondUserPhone: String?
)
