@file:JvmName("ProcessShopBasketReqKt")

package com.zalnetia.api.models.request

/**
 * The signed source of a basket: user id, payment provider, total value, then each offer's
 * instance id and amount, with no separators.
 */
fun ProcessShopBasketReq.getSignatureSource(): String =
    userId + paymentProviderId + totalBasketValue +
            shopOffers.joinToString("") { it.offerInstanceId + it.amount }

/**
 * Copies the raw basket into the request that is sent.
 */
fun toProcessShopBasketReq(raw: ProcessShopBasketRawReq): ProcessShopBasketReq =
    ProcessShopBasketReq(raw.userId, raw.storeId, raw.paymentProviderId_, raw.totalBasketValue, raw.shopOffers)

@JvmName("toProcessShopBasketReqExt")
fun ProcessShopBasketRawReq.toProcessShopBasketReq(): ProcessShopBasketReq? = toProcessShopBasketReq(this)
