package com.zalnetia.core.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalnetia.api.models.PointsProgramModel

/**
 * The points earned in one period; periodType is the kind of period (see PeriodType).
 */
@Entity(tableName = "points_program")
data class PointsProgram(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val periodType: String?,
    val period: String?,
    val points: Int
)

fun PointsProgramModel.toPoints() = PointsProgram(
    periodType = periodType,
    period = period,
    points = points
)
