package com.zalnetia.core.db.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One consent of the user with its current version. The version's own fields are stored with the
 * data_ prefix, as its title would clash with the consent's title.
 */
@Entity(tableName = "consents")
data class Consent(
    @PrimaryKey
    val name: String,
    val state: String?,
    val mandatory: Boolean,
    val lastApproved: Long?,
    val currentId: Long,
    val title: String,
    @Embedded(prefix = "data_")
    val data: ConsentData
)
