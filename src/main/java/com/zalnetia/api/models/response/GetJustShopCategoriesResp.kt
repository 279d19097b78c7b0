/*
 * Wraps shop categories fetched from the network, read from the JSON key Categories.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.JustShopCategory

data class GetJustShopCategoriesResp(
    @SerializedName("Categories")
    val categoriesFromInet: List<JustShopCategory>
)
