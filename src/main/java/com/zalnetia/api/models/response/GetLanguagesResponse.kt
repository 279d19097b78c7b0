/*
 * Holds available languages as a string-to-string map from the Languages key.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class GetLanguagesResponse(
        @SerializedName("Languages")
        val languages: Map<String, String>
)
