/*
 * Declares access to the receipts table: bulk upsert, full wipe, a wipe-and-reload in one
 * transaction, an observable read of all receipts, and one of a single receipt by its string id.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.Receipt

@Dao
abstract class ReceiptsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(receipts: List<Receipt>)

    @Query("DELETE FROM receipts")
    abstract fun deleteAll()

    @Transaction
    open fun deleteAndInsertInTransaction(receipts: List<Receipt>) {
        deleteAll()
        saveAll(receipts)
    }

    /**
     * Emits null while no receipt has that id.
     */
    @Query("SELECT * FROM receipts WHERE id = :id")
    abstract fun getById(id: String): LiveData<Receipt>

    @Query("SELECT * FROM receipts")
    abstract fun getAll(): LiveData<List<Receipt>>
}
