/*
 * Room entity for shop offers, with the mapping from the API's shop item, which takes the
 * category's name and id from the caller, and a check of the offer's textual promo code flag.
 */
package com.zalnetia.core.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalnetia.api.models.ShopCategoryModel

/**
 * A shop offer with its category, flattened from the shop categories response. shopOfferId is the
 * server's offer id; hasAvailablePromoCode keeps the server's text ("true"/"false").
 */
@Entity(tableName = "shopoffers")
data class ShopOfferModel(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String?,
    val categoryId: Long,
    val shopOfferId: Int,
    val retailPrice: Double,
    val personalPrice: Double,
    val defaultPrice: Double,
    val paymentProviderId: String?,
    val url: String?,
    val description: String?,
    val productDescription: String?,
    val hasAvailablePromoCode: String?,
    val offerInstanceId: String?,
    val purchaseConfirmationMessage: String?,
    val thumbUrl: String?
)

/**
 * The row id stays 0, so each insert gets a fresh key; the server's id goes into shopOfferId, and
 * the API's plural hasAvailablePromoCodes fills the singular field.
 */
fun ShopCategoryModel.ShopModel.toShopOfferModel(name: String, categoryId: Long) = ShopOfferModel(
    name = name,
    categoryId = categoryId,
    shopOfferId = id,
    retailPrice = retailPrice,
    personalPrice = personalPrice,
    defaultPrice = defaultPrice,
    paymentProviderId = paymentProviderId,
    url = url,
    description = description,
    productDescription = productDescription,
    hasAvailablePromoCode = hasAvailablePromoCodes,
    offerInstanceId = offerInstanceId,
    purchaseConfirmationMessage = purchaseConfirmationMessage,
    thumbUrl = thumbUrl
)

/**
 * Case-insensitive, so "TRUE" gives true; a null model or a null flag gives false, because the
 * nullable equals never treats null as equal to "true".
 */
fun promoCodeIsAvailable(shopOfferModel: ShopOfferModel?): Boolean =
    shopOfferModel?.hasAvailablePromoCode.equals("true", ignoreCase = true)
