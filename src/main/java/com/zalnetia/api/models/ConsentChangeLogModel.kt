/*
 * Gson maps the JSON keys Id, Text and Version onto one Serializable change-log entry.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConsentChangeLogModel(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("Text")
    val text: String?,
    @SerializedName("Version")
    val version: String?
) : Serializable
