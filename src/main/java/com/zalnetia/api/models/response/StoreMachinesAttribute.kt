/*
 * Gson model pairing an attribute's Id string with its Text string.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class StoreMachinesAttribute(
        @SerializedName("Id")
        val id: String,
        @SerializedName("Text")
        val text: String
)
