/*
 * Data access for the user_groups table. It saves a group and replaces any row with the same key,
 * wipes the table, and streams every row through RxJava.
 */
package com.zalnetia.core.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnetia.core.db.model.Group
import io.reactivex.Observable

@Dao
abstract class GroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveGroup(group: Group)

    @Query("DELETE FROM user_groups")
    abstract fun deleteAll()

    /**
     * Emits the groups again whenever the table changes.
     */
    @Query("SELECT * FROM user_groups")
    abstract fun getAll(): Observable<List<Group>>
}
