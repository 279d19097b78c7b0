/*
 * Sends a user's preferred store identifiers; the storeIds list itself may be null.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class UpdateUserStoresRequest(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("SelectedPreferredStores")
    val storeIds: List<Long>?
)
