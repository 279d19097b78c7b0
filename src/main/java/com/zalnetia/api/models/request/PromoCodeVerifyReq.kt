/*
 * Request body that sends a user id and a store id under the UserId and StoreId keys.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class PromoCodeVerifyReq(
    @SerializedName("UserId") val userId: String,
    @SerializedName("StoreId") val storeId: Int
)
