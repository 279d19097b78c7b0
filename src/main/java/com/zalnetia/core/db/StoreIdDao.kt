/*
 * Room DAO for the store_ids table: saves with replace on conflict, clears the table, swaps in a
 * single id inside one transaction, and reads every row as LiveData or as a Single.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.StoreId
import io.reactivex.Single

@Dao
abstract class StoreIdDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveStoreId(storeId: StoreId)

    @Query("DELETE FROM store_ids")
    abstract fun deleteAll()

    /**
     * Keeps only the given store id.
     */
    @Transaction
    open fun deleteAndInsertInTransaction(storeId: StoreId) {
        // Deleting first leaves exactly this id in the table, and the surrounding transaction
        // keeps readers from seeing it empty in between.
        deleteAll()
        saveStoreId(storeId)
    }

    @Query("SELECT * FROM store_ids")
    abstract fun loadAll(): LiveData<List<StoreId>>

    @Query("SELECT * FROM store_ids")
    abstract fun loadAllRx(): Single<List<StoreId>>
}
