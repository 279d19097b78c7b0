/*
 * Request body that Gson serializes, carrying a device ID and a culture string.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class InitializeAppRequest(
    @SerializedName("DeviceId")
    val deviceId: String,

    @SerializedName("Culture")
    val culture: String
)
