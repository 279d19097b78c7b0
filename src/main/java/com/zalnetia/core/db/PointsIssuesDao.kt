/*
 * Data access for points_issues: a bulk insert that replaces on conflict, a table wipe, a LiveData
 * of all rows, and a one-transaction swap of the whole set.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.PointsIssue

@Dao
abstract class PointsIssuesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(pointsIssues: List<PointsIssue>)

    @Query("DELETE FROM points_issues")
    abstract fun deleteAll()

    @Transaction
    open fun deleteAndInsertInTransaction(pointsIssues: List<PointsIssue>) {
        // The delete runs first, so the saved list becomes the entire table, and an empty list
        // leaves the table empty.
        deleteAll()
        saveAll(pointsIssues)
    }

    @Query("SELECT * FROM points_issues")
    abstract fun getAll(): LiveData<List<PointsIssue>>
}
