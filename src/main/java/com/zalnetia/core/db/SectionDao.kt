/*
 * Declares access to the sections table: bulk upsert, full wipe, a wipe-and-reload in one
 * transaction, an observable list of all sections, and an observable lookup of one section's name.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.Section

@Dao
abstract class SectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(sections: List<Section>)

    @Query("DELETE FROM sections")
    abstract fun deleteAll()

    @Transaction
    open fun deleteAndInsertInTransaction(sections: List<Section>) {
        // Both calls run inside the @Transaction, so a failing saveAll also undoes deleteAll.
        deleteAll()
        saveAll(sections)
    }

    @Query("SELECT * FROM sections")
    abstract fun getAll(): LiveData<List<Section>>

    /**
     * The section's name; null while no such section is stored.
     */
    @Query("SELECT sectionName FROM sections WHERE sectionId = :sectionId")
    abstract fun loadBySection(sectionId: Long): LiveData<String>
}
