/*
 * Pairs a user and a rating id with an integer rating for Gson serialization.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class SubmitRatingRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("RatingId") val ratingId: Long,
    @SerializedName("Rating") val rating: Int
)
