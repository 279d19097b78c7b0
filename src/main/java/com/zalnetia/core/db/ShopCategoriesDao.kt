/*
 * Declares access to the shopcategories table: bulk upsert, full wipe, a wipe-and-reload in one
 * transaction, and the same full read offered as LiveData and as an RxJava Single.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single

@Dao
abstract class ShopCategoriesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(categories: List<ShopCategoryModel>)

    @Query("DELETE FROM shopcategories")
    abstract fun deleteAll()

    @Transaction
    open fun deleteAndInsertInTransaction(categories: List<ShopCategoryModel>) {
        deleteAll()
        saveAll(categories)
    }

    @Query("SELECT * FROM shopcategories")
    abstract fun loadAllCategories(): LiveData<List<ShopCategoryModel>>

    /**
     * Same SQL as loadAllCategories, but the Single reads once and does not emit again when the
     * table changes.
     */
    @Query("SELECT * FROM shopcategories")
    abstract fun loadAllCategoriesRx(): Single<List<ShopCategoryModel>>
}
