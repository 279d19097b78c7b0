/*
 * Request body that Gson serializes, holding the same basket fields as ProcessShopBasketRawReq
 * under PascalCase keys; StoreId may be null, and each offer is a ShopOfferReq.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class ProcessShopBasketReq(
    @SerializedName("UserId")
    val userId: String,

    @SerializedName("StoreId")
    val storeId: Long?,

    @SerializedName("PaymentProviderId")
    val paymentProviderId: String,

    @SerializedName("TotalBasketValue")
    val totalBasketValue: Double,

    @SerializedName("ShopOffers")
    val shopOffers: List<ShopOfferReq>

)
