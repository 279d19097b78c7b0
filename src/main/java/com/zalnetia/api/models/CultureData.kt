/*
 * Reads the single JSON key es-US into the property esUS.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class CultureData(
    @SerializedName("es-US")
    val esUS: String?
)
