package com.zalnetia.core.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user group; configurable holds the server's value read by GroupConfigurable.fromValue.
 */
@Entity(tableName = "user_groups")
data class Group(
    @PrimaryKey
    val id: String,
    val description: String,
    val configurable: String,
    val isUserMember: Boolean
) : java.io.Serializable
