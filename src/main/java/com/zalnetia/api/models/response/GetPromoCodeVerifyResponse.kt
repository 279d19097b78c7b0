/*
 * Gson model of a promo code check, filled from the capitalized JSON keys named in each
 * annotation; only rejectMessage is typed nullable.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class GetPromoCodeVerifyResponse(
        @SerializedName("IsValidPromoCode")
        val isValidPromoCode: Boolean,
        @SerializedName("RebatedPrice")
        val rebatedPrice: Double,
        @SerializedName("PromoCodeId")
        val promoCodeId: String,
        @SerializedName("SuccessMessage")
        val successMessage: String,
        @SerializedName("RejectMessage")
        val rejectMessage: String?
)
