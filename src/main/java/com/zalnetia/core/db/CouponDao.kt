/*
 * Room data-access object for the coupons table. Most reads return LiveData that emits again when
 * the table changes. They filter by section and by which optional fields (thumbnail, description,
 * content URL, flags) are set. Writes replace rows by primary key, and
 * deleteAndInsertInTransaction swaps the table's whole contents in one step.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.zalnetia.core.db.model.Coupon

@Dao
abstract class CouponDao {

    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId")
    abstract fun loadBySection(sectionId: Long): LiveData<List<Coupon>>

    /**
     * Despite the name, this filters to rows flagged new rather than reordering them. sortByLike
     * likewise keeps only liked rows.
     */
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND isNew = 1")
    abstract fun sortByNew(sectionId: Long): LiveData<List<Coupon>>

    /**
     * expiryDate is stored as a Long, so ascending order puts the soonest expiry first.
     */
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId ORDER BY expiryDate ASC")
    abstract fun sortByExpiring(sectionId: Long): LiveData<List<Coupon>>

    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND isLiked = 1")
    abstract fun sortByLike(sectionId: Long): LiveData<List<Coupon>>

    /**
     * Returns the row directly rather than as LiveData, so the query runs on the calling thread.
     */
    @Query("SELECT * FROM coupons WHERE id = :id")
    abstract fun getCoupon(id: Long): Coupon

    /**
     * Looks the coupon up by its scheduleId. The LiveData emits null when no row matches.
     */
    @Query("SELECT * FROM coupons WHERE scheduleId = :couponId")
    abstract fun getCouponById(couponId: Int): LiveData<Coupon>

    /**
     * Not limited to a section and not ordered, so which row comes back is unspecified.
     */
    @Query("SELECT * FROM coupons WHERE additionalInfo1 is NOT NULL LIMIT 1")
    abstract fun getCouponWithAdditionalInfo(): LiveData<Coupon>

    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId LIMIT 1")
    abstract fun getFirstOfSection(sectionId: Long): LiveData<Coupon>

    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND thumbUrl is NOT NULL LIMIT 1")
    abstract fun getFirstOfSectionWithThumb(sectionId: Long): LiveData<Coupon>

    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND description is NOT NULL LIMIT 1")
    abstract fun getFirstOfSectionWithDescription(sectionId: Long): LiveData<Coupon>

    /**
     * Needs both a thumbnail and a content URL. With several matches, the returned row is not
     * fixed because there is no ORDER BY.
     */
    @Query("SELECT * FROM coupons WHERE sectionId = :actionSectionId AND thumbUrl is NOT NULL AND contentUrl is NOT NULL LIMIT 1")
    abstract fun getFirstOfActionSection(actionSectionId: Long): LiveData<Coupon>

    /**
     * The nullable type shows that the LiveData emits null when the section has no points-card
     * row.
     */
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND isPointsCard = 1 LIMIT 1")
    abstract fun getPointsCoupon(sectionId: Long): LiveData<Coupon?>

    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND contentUrl is NOT NULL")
    abstract fun loadActions(sectionId: Long): LiveData<List<Coupon>>

    /**
     * NOT LIKE '' has no wildcard, so it drops only empty thumbnail strings. Rows from either of
     * the two sections qualify.
     */
    @Query("SELECT * FROM coupons WHERE (sectionId = :bottomSectionId OR sectionId = :bottomDeferredSectionId) AND thumbUrl is NOT NULL AND thumbUrl NOT LIKE ''")
    abstract fun getBottomCoupons(bottomSectionId: Long, bottomDeferredSectionId: Long): LiveData<List<Coupon>>

    /**
     * Unlike getBottomCoupons, an empty description string still matches here.
     */
    @Query("SELECT * FROM coupons WHERE (sectionId = :bottomSectionId OR sectionId = :bottomDeferredSectionId) AND description is NOT NULL")
    abstract fun getBottomCouponsWithText(bottomSectionId: Long, bottomDeferredSectionId: Long): LiveData<List<Coupon>>

    /**
     * A row qualifies if it has a non-empty thumbnail or a non-empty description, so image-only
     * and text-only coupons both appear.
     */
    @Query("SELECT * FROM coupons WHERE ((sectionId = :sectionId1 OR sectionId = :sectionId2) AND ((thumbUrl is NOT NULL AND thumbUrl NOT LIKE '') OR (description is NOT NULL AND description NOT LIKE ''))) ")
    abstract fun getBottomCouponsWithThumbAndText(sectionId1: Long, sectionId2: Long): LiveData<List<Coupon>>

    /**
     * SQLite REPLACE deletes the conflicting row and inserts the new one, so nothing from the old
     * row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveCoupon(coupon: Coupon)

    @Update
    abstract fun updateCoupon(coupon: Coupon)

    /**
     * A row with the same primary key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(coupons: List<Coupon>)

    @Query("DELETE FROM coupons")
    abstract fun deleteAll()

    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND thumbUrl is NOT NULL")
    abstract fun getInfoCoupons(sectionId: Long): LiveData<List<Coupon>>

    /**
     * Runs both steps in one transaction. Observers never see the emptied table, and if saveAll
     * fails the delete is rolled back.
     */
    @Transaction
    open fun deleteAndInsertInTransaction(coupons: List<Coupon>) {
        deleteAll()
        saveAll(coupons)
    }
}
