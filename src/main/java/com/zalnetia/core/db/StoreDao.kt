/*
 * Declares the Room data access for the stores table: writes that replace-insert a list, empty the
 * table, or do both at once, and reads by local id, server id, external id, a list of server ids
 * and a text search. Every read except loadStoreById returns LiveData that Room refreshes when the
 * table changes. loadStoreById blocks the calling thread and may return null.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.Store

@Dao
abstract class StoreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(stores: List<Store>)

    @Query("DELETE FROM stores")
    abstract fun deleteAll()

    /**
     * This method is open rather than abstract, so Room keeps this body and runs it inside one
     * transaction. If saveAll fails, the delete is rolled back as well.
     */
    @Transaction
    open fun deleteAndInsertInTransaction(stores: List<Store>) {
        deleteAll()
        saveAll(stores)
    }

    @Query("SELECT * FROM stores")
    abstract fun loadAll(): LiveData<List<Store>>

    /**
     * Blocking lookup by the server's store id.
     */
    @Query("SELECT * FROM stores WHERE serverId = :storeId LIMIT 1")
    abstract fun loadStoreById(storeId: Long): Store?

    @Query("SELECT * FROM stores WHERE id = :id LIMIT 1")
    abstract fun loadById(id: Long): LiveData<Store>

    @Query("SELECT * FROM stores WHERE externalId = :externalId LIMIT 1")
    abstract fun loadByExternalId(externalId: Long): LiveData<Store>

    @Query("SELECT * FROM stores WHERE name LIKE '%' || :query || '%' OR address LIKE '%' || :query || '%' OR city LIKE '%' || :query || '%'")
    abstract fun loadBySearch(query: String): LiveData<List<Store>>

    @Query("SELECT * FROM stores WHERE serverId IN (:ids)")
    abstract fun getStoresByIds(ids: ArrayList<Long>): LiveData<List<Store>>
}
