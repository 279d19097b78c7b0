package com.zalnetia.core.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The one store id the shop remembers for the user.
 */
@Entity(tableName = "store_ids")
data class StoreId(
    @PrimaryKey
    val id: Long
)
