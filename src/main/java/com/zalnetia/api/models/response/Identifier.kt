package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

/**
 * A subscription identifier of the user, such as a licence plate.
 */
data class Identifier(
        @SerializedName("Identifier")
        val identifier: String
)
