package com.zalnetia.api.models

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One receipt of the user. The receipt body (store, sales lines, payments, totals) is kept as the
 * raw JSON object, to be read into the stored receipt.
 */
data class ReceiptModel(
    @SerializedName("Id")
    val id: String,
    @SerializedName("Receipt")
    val receipt: JsonObject?
)
