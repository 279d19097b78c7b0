/*
 * Gson maps one subscription user as an Int Id plus a PersonalIdentifier string.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class SubscriptionUser(
        @SerializedName("Id")
        val id: Int,
        @SerializedName("PersonalIdentifier")
        val personalIdentifier: String
)
