/*
 * Gson model of the receipts list, read from the JSON key Receipts.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.ReceiptModel

data class GetReceiptsResponse(
        @SerializedName("Receipts")
        val receipts: List<ReceiptModel>
)
