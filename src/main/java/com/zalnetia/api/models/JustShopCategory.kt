/*
 * Gson maps CategoryId, CategoryName and NameCultureData onto a category, with the key CategoryId
 * stored as id.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class JustShopCategory(
    @SerializedName("CategoryId")
    val id: Long,
    @SerializedName("CategoryName")
    val categoryName: String?,
    @SerializedName("NameCultureData")
    val nameCultureData: NameCultureData?
)
