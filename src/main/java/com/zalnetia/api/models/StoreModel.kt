/*
 * Gson deserializes one store record from JSON, mapping each PascalCase key onto a Kotlin property
 * through its SerializedName annotation.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * Gson builds instances reflectively, so a missing key leaves non-nullable String fields null and
 * coordinates zero despite their types; TagIds and Metadata stay raw strings here.
 */
data class StoreModel(
    @SerializedName("Id")
    val id: Long,

    @SerializedName("ExternalId")
    val externalId: Long,

    @SerializedName("Name")
    val name: String,

    @SerializedName("ShortName")
    val shortName: String,

    @SerializedName("Address")
    val address: String,

    @SerializedName("Telephone")
    val telephone: String,

    @SerializedName("Latitude")
    val latitude: Float,

    @SerializedName("Longitude")
    val longitude: Float,

    @SerializedName("CurrentState")
    val currentState: String,

    @SerializedName("TagIds")
    val tagIds: String?,

    @SerializedName("Logo")
    val logo: String?,

    @SerializedName("Metadata")
    val metadata: String?,

    @SerializedName("OpeningHours")
    val openingHours: List<String>?,

    @SerializedName("Note")
    val note: String?,

    @SerializedName("Zip")
    val zip: String?,

    @SerializedName("City")
    val city: String?
)
