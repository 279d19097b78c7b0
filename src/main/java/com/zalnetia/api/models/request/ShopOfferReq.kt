/*
 * Gson writes these three fields under their annotated JSON keys; only offerPromoCodeId is
 * nullable.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class ShopOfferReq(
    @SerializedName("OfferInstanceId") val offerInstanceId: String,
    @SerializedName("Amount") val amount: Int,
    @SerializedName("OfferPromoCodeId") val offerPromoCodeId: String?
)
