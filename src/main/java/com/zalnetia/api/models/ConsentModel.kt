/*
 * Holds one consent version as Gson reads it from JSON, with each property bound to its
 * capitalised key by SerializedName.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only defaultState and id are non-nullable; minimumAge is Int?, so an absent age stays null
 * rather than zero.
 */
data class ConsentModel(
    @SerializedName("DefaultState")
    val defaultState: Boolean,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Id")
    val id: Long,
    @SerializedName("MinimumAge")
    val minimumAge: Int?,
    @SerializedName("MinimumAgeText")
    val minimumAgeText: String?,
    @SerializedName("PrivacyPolicy")
    val privacyPolicy: String?,
    @SerializedName("RevokeWarningText")
    val revokeWarningText: String?,
    @SerializedName("Version")
    val version: String?
) : Serializable
