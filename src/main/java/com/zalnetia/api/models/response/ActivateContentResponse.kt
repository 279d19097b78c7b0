/*
 * Holds the content model returned after activation, read from the JSON key Content.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.ContentModel

data class ActivateContentResponse(
        @SerializedName("Content")
        val coupon: ContentModel
)
