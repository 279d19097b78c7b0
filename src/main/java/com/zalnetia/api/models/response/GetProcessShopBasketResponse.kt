package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

/**
 * successCode is "ok" when the basket was processed; otherwise rejectMessage tells why.
 */
data class GetProcessShopBasketResponse(
        @SerializedName("SuccessCode")
        val successCode: String?,
        @SerializedName("SuccessMessage")
        val successMessage: String?,
        @SerializedName("RejectMessage")
        val rejectMessage: String?
)
