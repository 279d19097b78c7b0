/*
 * Room DAO for the consents table. deleteAndInsertInTransaction replaces the whole set, and
 * because both steps share one transaction, a failed insert rolls back the delete too.
 */
package com.zalnetia.core.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.Consent
import io.reactivex.Observable
import io.reactivex.Single

@Dao
abstract class ConsentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(consents: List<Consent>)

    @Query("DELETE FROM consents")
    abstract fun deleteAll()

    /**
     * Must stay open, because the Room implementation overrides it to wrap this body in a
     * transaction.
     */
    @Transaction
    open fun deleteAndInsertInTransaction(consents: List<Consent>) {
        // The delete comes first, so consents missing from the new list are gone afterwards; with
        // an empty list, the table ends up empty.
        deleteAll()
        saveAll(consents)
    }

    /**
     * Emits the consents again whenever the table changes.
     */
    @Query("SELECT * FROM consents")
    abstract fun loadAll(): Observable<List<Consent>>

    /**
     * Reads the table once per subscription and, unlike loadAll, does not emit again when the
     * table changes.
     */
    @Query("SELECT * FROM consents")
    abstract fun getAll(): Single<List<Consent>>
}
