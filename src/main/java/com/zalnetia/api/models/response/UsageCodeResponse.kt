package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

// Usage Code response
data class UsageCodeResponse(
    @SerializedName("LiquidLogRef") val liquidLogRef: String,
    @SerializedName("UniqueCode") val uniqueCode: String,
    @SerializedName("Timestamp") val timestamp: String,
    @SerializedName("Value") val value: String?,
    @SerializedName("SuccessCode") val successCode: String?,
    @SerializedName("SuccessMessage") val successMessage: String?,
    @SerializedName("SuccessModel") val washSuccessModel: String?,
    @SerializedName("RejectCode") val rejectCode: String?,
    @SerializedName("RejectMessage") val rejectMessage: String?,
    @SerializedName("TriggerJobId") val triggerJobId: String?
)
