/*
 * Room entity for one store's ratings, one row per storeId, built from the API model by a
 * field-by-field copy.
 */
package com.zalnetia.core.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalnetia.api.models.RatingsStatisticsModel

/**
 * The ratings of one store, with its place for the map.
 */
@Entity(tableName = "ratings_statistics")
data class RatingsStatistics(
    @PrimaryKey
    val storeId: Long,
    val storeName: String?,
    val streetAddress: String?,
    val latitude: Double,
    val longitude: Double,
    val average: Double,
    val tot2MonthRatings: Int,
    val av2MonthRating: Double
)

/**
 * A plain function rather than an extension; each field is copied one to one, with no defaults or
 * conversions.
 */
fun toRatingsStatistics(model: RatingsStatisticsModel) = RatingsStatistics(
    storeId = model.storeId,
    storeName = model.storeName,
    streetAddress = model.streetAddress,
    latitude = model.latitude,
    longitude = model.longitude,
    average = model.average,
    tot2MonthRatings = model.tot2MonthRatings,
    av2MonthRating = model.av2MonthRating
)
