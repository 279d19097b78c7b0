/*
 * Describes a shop category response for Gson to read: a category with its id and name, its list
 * of offers, and one expiration string for offer tokens. Each offer carries its prices, display
 * fields and purchase texts, and may hold nested local store data. The annotated keys, not the
 * Kotlin property names, must match the JSON, so renaming a property keeps parsing intact while
 * editing an annotation changes what is read.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson fills fields by reflection, so a key missing from the JSON can leave a non-null property
 * such as name holding null at runtime.
 */
data class ShopCategoryModel(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("Name")
    val name: String,
    @SerializedName("ShopOffers")
    val shopOffers: List<ShopModel>,
    @SerializedName("OfferTokensExpiration")
    val offerTokensExpiration: String
) {

    /**
     * Some properties differ from their keys: id reads ShopOfferId and personalPrice reads
     * PersonalCalculatedPrice, so trace a JSON field by its annotation rather than the property
     * name.
     */
    data class ShopModel(
        @SerializedName("ShopOfferId")
        val id: Int,
        @SerializedName("PaymentProviderId")
        val paymentProviderId: String,
        @SerializedName("MaximumAmount")
        val maximumAmount: Int,
        @SerializedName("ThumbUrl")
        val thumbUrl: String,
        @SerializedName("Url")
        val url: String,
        @SerializedName("BackgroundColour")
        val backgroundColour: String,
        @SerializedName("Type")
        val type: String,
        @SerializedName("Description")
        val description: String,
        @SerializedName("ExpiryDate")
        val expiryDate: Date,
        @SerializedName("RetailPrice")
        val retailPrice: Double,
        @SerializedName("DefaultPrice")
        val defaultPrice: Double,
        @SerializedName("RetailPriceWithoutTax")
        val retailPriceWithoutTax: Double,
        @SerializedName("PersonalCalculatedPrice")
        val personalPrice: Double,
        @SerializedName("PersonalCalculatedPriceWithoutTax")
        val personalPriceWithoutTax: Double,
        @SerializedName("Currency")
        val currency: String,
        @SerializedName("OfferToken")
        val offerToken: String?,
        @SerializedName("OfferInstanceId")
        val offerInstanceId: String,
        @SerializedName("ProductDescription")
        val productDescription: String?,
        @SerializedName("PurchaseConfirmationDescription")
        val purchaseConfirmationDescription: String?,
        @SerializedName("PurchaseConfirmationMessage")
        val purchaseConfirmationMessage: String?,
        @SerializedName("AdditionalInfo1")
        val additionalInfo1: String?,
        @SerializedName("AdditionalInfo2")
        val additionalInfo2: String?,
        @SerializedName("AdditionalInfo3")
        val additionalInfo3: String?,
        @SerializedName("HasAvailablePromoCodes")
        val hasAvailablePromoCodes: String,
        @SerializedName("LocalData")
        val localData: LocalDataModel?,

    )

    /**
     * An offer whose JSON has no LocalData key keeps localData as null, so callers must check it
     * before reading the store or pickup window.
     */
    data class LocalDataModel(
        @SerializedName("StoreId")
        val storeId: String,
        @SerializedName("RemainingOffers")
        val remainingOffers: Int,
        @SerializedName("PickupStartDateTime")
        val pickupStartDateTime: Date,
        @SerializedName("PickupEndDateTime")
        val pickupEndDateTime: Date,
    )
}
