package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * A null userStore is left out of the JSON; an empty list is sent as [].
 */
data class RegisterUserWithPinRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("Pin") val pinCode: String,
    @SerializedName("Msn") val phoneNumber: String,
    @SerializedName("DateOfBirth") val birthdate: String?,
    @SerializedName("Culture") val lang: String,
    @SerializedName("PreferredStores") val storeIds: List<Long>,
    @SerializedName("SelectedPreferredStores") val userStore: List<Long>?
)
