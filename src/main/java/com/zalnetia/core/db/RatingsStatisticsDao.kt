/*
 * Declares access to the ratings_statistics table: bulk upsert, full wipe, a wipe-and-reload in
 * one transaction, and two observable reads, one of all rows and one filtered by a text search
 * over store name and street address.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.RatingsStatistics

@Dao
abstract class RatingsStatisticsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(statistics: List<RatingsStatistics>)

    @Query("DELETE FROM ratings_statistics")
    abstract fun deleteAll()

    @Transaction
    open fun deleteAndInsertInTransaction(statistics: List<RatingsStatistics>) {
        deleteAll()
        saveAll(statistics)
    }

    @Query("SELECT * FROM ratings_statistics")
    abstract fun loadAll(): LiveData<List<RatingsStatistics>>

    /**
     * An empty query matches every row whose name or address is not null, and % or _ in the query
     * act as wildcards.
     */
    @Query("SELECT * FROM ratings_statistics WHERE storeName LIKE '%' || :query || '%' OR streetAddress LIKE '%' || :query || '%'")
    abstract fun loadBySearch(query: String): LiveData<List<RatingsStatistics>>
}
