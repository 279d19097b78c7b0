/*
 * Gson model of the shop category list, read from the JSON key Categories.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.ShopCategoryModel

data class GetShopCategoriesResponse(
        @SerializedName("Categories")
        val categories: List<ShopCategoryModel>
)
