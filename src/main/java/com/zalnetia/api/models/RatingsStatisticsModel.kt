package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * Rating statistics of one store, as listed for all stores.
 */
data class RatingsStatisticsModel(
    @SerializedName("StoreId")
    val storeId: Long,
    @SerializedName("StoreName")
    val storeName: String?,
    @SerializedName("StreetAddress")
    val streetAddress: String?,
    @SerializedName("Latitude")
    val latitude: Double,
    @SerializedName("Longitude")
    val longitude: Double,
    @SerializedName("Average")
    val average: Double,
    @SerializedName("Tot2MonthRatings")
    val tot2MonthRatings: Int,
    @SerializedName("Av2MonthRating")
    val av2MonthRating: Double
)
