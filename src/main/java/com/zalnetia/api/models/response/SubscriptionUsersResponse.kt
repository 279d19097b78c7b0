/*
 * Wraps the SubscriptionUsers JSON array as a list of SubscriptionUser entries.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class SubscriptionUsersResponse(
        @SerializedName("SubscriptionUsers")
        val subscriptionUsers: List<SubscriptionUser>
)
