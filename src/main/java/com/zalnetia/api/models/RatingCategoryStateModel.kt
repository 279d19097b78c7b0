/*
 * Gson model of a rating state: counts since and until a reward, and an optional pending rating
 * with its store name and expiry time.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Serializable because it is passed to the rating screen as a navigation argument.
 */
data class RatingCategoryStateModel(
    @SerializedName("PendingRating")
    val pendingRating: PendingRatingModel?,
    @SerializedName("RatingsSinceReward")
    val ratingsSinceReward: Int,
    @SerializedName("RatingsUntilReward")
    val ratingsUntilReward: Int
) : Serializable {

    /**
     * Each nested type also implements Serializable, because Java serialization needs every object
     * reachable from the outer model to be serializable.
     */
    data class PendingRatingModel(
        @SerializedName("Id")
        val id: Long,
        @SerializedName("Store")
        val store: StoreNameModel?,
        @SerializedName("TimeToLive")
        val timeToLive: Date?
    ) : Serializable

    /**
     * Wraps only the store name. It is nullable at both levels, so reading it needs store?.name.
     */
    data class StoreNameModel(
        @SerializedName("Name")
        val name: String?
    ) : Serializable
}
