/*
 * Room entity for the points log, with its conversion from the API model.
 */
package com.zalnetia.core.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalnetia.api.models.PointsIssuesModel

/**
 * One entry of the user's points log.
 */
@Entity(tableName = "points_issues")
data class PointsIssue(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val date: String?,
    val points: Int,
    val description: String?
)

/**
 * id stays at its default of 0, so Room assigns a new key on insert and each converted entry
 * becomes its own row.
 */
fun PointsIssuesModel.toPointsIssue() = PointsIssue(
    date = date,
    points = points,
    description = description
)
