/*
 * Combines a consent's current version, its last approved version and its change log into one
 * Serializable record read from JSON.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The nested ConsentModel and ConsentChangeLogModel are Serializable too, so the whole object
 * graph can be serialized together.
 */
data class ConsentSituationModel(
    @SerializedName("ChangeLog")
    val changeLog: List<ConsentChangeLogModel>?,
    @SerializedName("CurrentVersion")
    val currentVersion: ConsentModel,
    @SerializedName("LastApproved")
    val lastApproved: ConsentModel?,
    @SerializedName("Mandatory")
    val mandatory: Boolean,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("State")
    val state: String?
) : Serializable
