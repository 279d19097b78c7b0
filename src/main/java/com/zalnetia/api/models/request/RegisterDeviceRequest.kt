package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * The first seven fields make up the signed source, in this order.
 */
data class RegisterDeviceRequest(
    @SerializedName("DeviceId") val deviceId: String,
    @SerializedName("UserId") val userId: String,
    @SerializedName("DeviceToken") val deviceToken: String,
    @SerializedName("Msn") val msn: String,
    @SerializedName("Language") val language: String,
    @SerializedName("DeviceType") val deviceType: String,
    @SerializedName("AppVersion") val appVersion: String,
    @SerializedName("DeviceName") val deviceName: String
)
