/*
 * Gson maps a response's ErrorCode and optional Message into this.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class ResponseStatus(

    @SerializedName("ErrorCode")
    val code: String,

    @SerializedName("Message")
    val message: String?
)
