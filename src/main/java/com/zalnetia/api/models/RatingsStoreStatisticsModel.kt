package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * Rating statistics of one store, with the average of each week, newest first.
 */
data class RatingsStoreStatisticsModel(
    @SerializedName("Tot2MonthRatings")
    val tot2MonthRatings: Int,
    @SerializedName("Av2MonthRating")
    val av2MonthRating: Double,
    @SerializedName("WeekRatings")
    val weekRatings: List<WeekRatingModel>
) {
    data class WeekRatingModel(
        @SerializedName("AvgRating")
        val avgRating: Double
    )
}
