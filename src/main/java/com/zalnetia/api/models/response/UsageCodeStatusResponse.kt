/*
 * Gson model of a usage-code job's status, nesting the UsageCodeResponse result under the
 * "UseCodeResponse" key.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so absent JSON keys deserialize as null.
 */
data class UsageCodeStatusResponse(
    @SerializedName("JobStatus") val jobStatus: String?,
    @SerializedName("TriggerJobId") val triggerJobId: String?,
    @SerializedName("UseCodeResponse") val usageCodeResponse: UsageCodeResponse?
)
