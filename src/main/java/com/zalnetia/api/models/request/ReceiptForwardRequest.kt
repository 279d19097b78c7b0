/*
 * Request body naming a user, a media type and the ids of the receipts to forward.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class ReceiptForwardRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("MediaType") val mediaType: String,
    @SerializedName("ReceiptIds") val receiptIds: List<String>
)
