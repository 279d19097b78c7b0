/*
 * Basket fields without Gson annotations; userId and storeId are var, so they can be reassigned.
 */
package com.zalnetia.api.models.request

class ProcessShopBasketRawReq(
    var userId: String,
    var storeId: Long?,
    val paymentProviderId_: String,
    val totalBasketValue: Double,
    val shopOffers: List<ShopOfferReq>,
)
