/*
 * Gson maps the JSON key Status into this one-field response.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class SendPinResponse(
        @SerializedName("Status")
        val status: String
)
