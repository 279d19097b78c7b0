/*
 * Request body that Gson serializes, pairing a user ID with a personal identifier.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class AddNewMemberRequest(
    @SerializedName("UserId")
    val userId: String,

    @SerializedName("PersonalIdentifier")
    val personalIdentifier: String
)
