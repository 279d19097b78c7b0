/*
 * Gson maps a Boolean Bonus and an Int Backlog into this response.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class SubmitRatingResponse(
        @SerializedName("Bonus")
        val bonus: Boolean,
        @SerializedName("Backlog")
        val backlog: Int
)
