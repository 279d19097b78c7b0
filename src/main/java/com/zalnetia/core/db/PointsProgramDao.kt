/*
 * Declares access to the points_program table: a bulk upsert, a full wipe, a wipe-and-reload run
 * as one transaction, and a per-period read that callers can observe for changes.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.PointsProgram

@Dao
abstract class PointsProgramDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(pointsProgram: List<PointsProgram>)

    @Query("DELETE FROM points_program")
    abstract fun deleteAll()

    /**
     * Replaces the points history of every period type.
     */
    @Transaction
    open fun deleteAndInsertInTransaction(pointsProgram: List<PointsProgram>) {
        // The delete has to come first, because deleting after the insert would leave the table
        // empty.
        deleteAll()
        saveAll(pointsProgram)
    }

    @Query("SELECT * FROM points_program WHERE periodType = :periodType")
    abstract fun getAllByPeriod(periodType: String): LiveData<List<PointsProgram>>
}
