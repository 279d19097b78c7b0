/*
 * Request body carrying a user id and a phone number under the Msn key.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class SendPinRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("Msn") val msn: String
)
