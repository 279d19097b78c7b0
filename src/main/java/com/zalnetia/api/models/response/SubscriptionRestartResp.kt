/*
 * Gson reads SubscriptionState into a plain, non-data class without generated equals.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

class SubscriptionRestartResp(
    @SerializedName("SubscriptionState")
    val subscriptionState: String
)
