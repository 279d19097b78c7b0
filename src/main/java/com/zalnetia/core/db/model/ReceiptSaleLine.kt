/*
 * One receipt line as parsed by Gson, matched to the server's capitalised JSON names.
 */
package com.zalnetia.core.db.model

import com.google.gson.annotations.SerializedName

data class ReceiptSaleLine(
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Quantity")
    val quantity: Double,
    @SerializedName("Amount")
    val amount: Double
)
