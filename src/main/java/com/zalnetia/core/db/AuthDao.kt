/*
 * Room DAO over the users table. Writes replace or update whole User rows. Reads select the
 * authorized row, a row by userId, or simply the first row, each offered as RxJava Maybe, Single
 * or Observable, as LiveData, or as a plain nullable value.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zalnetia.core.db.model.User
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The users table. The current user is the authorized row; before registration the table holds
 * one unauthorized row.
 */
@Dao
abstract class AuthDao {

    /**
     * REPLACE removes a row that clashes on the table's key before inserting, so saving an
     * existing user overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveUser(note: User)

    @Update
    abstract fun updateUser(note: User)

    @Query("DELETE FROM users")
    abstract fun deleteAll()

    /**
     * Same delete as deleteAll, but the Single emits the number of rows removed, which is 0 on an
     * empty table.
     */
    @Query("DELETE FROM users")
    abstract fun deleteUsers(): Single<Int>

    /**
     * The Maybe completes without a value when no row is authorized, so callers can tell no user
     * apart from an error.
     */
    @Query("SELECT * FROM users WHERE authorized = 1 LIMIT 1")
    abstract fun checkCurrentUser(): Maybe<User>

    /**
     * The Single signals an error instead of emitting when no row matches; getByUserId below
     * returns null in that case.
     */
    @Query("SELECT * FROM users WHERE userId = :userId LIMIT 1")
    abstract fun getSingleByUserId(userId: String): Single<User>

    @Query("SELECT * FROM users WHERE userId = :userId LIMIT 1")
    abstract fun getByUserId(userId: String): User?

    @Query("SELECT * FROM users WHERE authorized = 1 LIMIT 1")
    abstract fun currentUser(): Observable<User>

    @Query("SELECT * FROM users WHERE authorized = 1 LIMIT 1")
    abstract fun getCurrentUser(): Single<User>

    @Query("SELECT * FROM users WHERE authorized = 1 LIMIT 1")
    abstract fun getCurrentUserById(): User?

    @Query("SELECT * FROM users WHERE authorized = 1 LIMIT 1")
    abstract fun getLiveCurrentUser(): LiveData<User>

    /**
     * No authorized filter: this returns whichever row SQLite yields first, which before
     * registration is the lone unauthorized row.
     */
    @Query("SELECT * FROM users LIMIT 1")
    abstract fun getUser(): Single<User>

    @Query("SELECT * FROM users LIMIT 1")
    abstract fun currentUnauthorizedUser(): Maybe<User>

    @Query("SELECT * FROM users LIMIT 1")
    abstract fun user(): Observable<User>
}
