/*
 * A content section row, keyed by the server's section id.
 */
package com.zalnetia.core.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sections")
data class Section(
    @PrimaryKey
    val sectionId: Long,
    val sectionName: String
)
