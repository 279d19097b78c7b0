/*
 * Request body that Gson serializes, with a required plate number and an optional title defaulting
 * to null.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class PlateNumberRequest(

    @SerializedName("PlateNumber")
    val plateNumber: String,
    @SerializedName("Title")
    val title: String? = null,
)
