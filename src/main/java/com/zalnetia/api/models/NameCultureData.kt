/*
 * Pairs the DefaultData string with a nested CultureData object from JSON; either may be null.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class NameCultureData(
    @SerializedName("DefaultData")
    val defaultData: String?,
    @SerializedName("CultureData")
    val сultureData: CultureData?
)
