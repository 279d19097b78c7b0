/*
 * Gson fills a section's Id, Name and nested Content list from JSON.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class SectionModel(

    @SerializedName("Id")
    val id: Long,

    @SerializedName("Name")
    val name: String,

    @SerializedName("Content")
    val content: List<ContentModel>
)
