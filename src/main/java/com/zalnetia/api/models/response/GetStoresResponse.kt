/*
 * Gson model of the store list, read from the JSON key Stores.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.StoreModel

data class GetStoresResponse(
        @SerializedName("Stores")
        val stores: List<StoreModel>
)
