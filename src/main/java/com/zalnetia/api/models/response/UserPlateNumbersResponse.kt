package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

// User plate numbers response
data class UserPlateNumbersResponse(
    @SerializedName("AddSubscriptionIdentifierMessage") val identifierMessage: String?,
    @SerializedName("Identifiers") val identifiers: List<Identifier>,
    @SerializedName("CanAddIdentifier") val canAddIdentifier: Boolean
)
