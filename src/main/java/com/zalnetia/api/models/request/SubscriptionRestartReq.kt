/*
 * Gson writes the user and subscription ids under their annotated keys.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class SubscriptionRestartReq(
    @SerializedName("UserId") val userId: String,
    @SerializedName("SubscriptionId") val subscriptionId: Int
)
