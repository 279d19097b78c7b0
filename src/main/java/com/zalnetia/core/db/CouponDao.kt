package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.zalnetia.core.db.model.Coupon

@Dao
abstract class CouponDao {

    /**
     * date holds the converted expiry date, so the latest expiry comes first.
     */
    @Query("SELECT * FROM Coupon WHERE sectionId = :sectionId ORDER BY date DESC")
    abstract fun loadBySection(sectionId: Long): LiveData<List<Coupon>>

    @Query("SELECT * FROM Coupon WHERE sectionId = :sectionId ORDER BY new DESC")
    abstract fun sortByNew(sectionId: Long): LiveData<List<Coupon>>

    @Query("SELECT * FROM Coupon WHERE sectionId = :sectionId ORDER BY date DESC")
    abstract fun sortByExpiring(sectionId: Long): LiveData<List<Coupon>>

    @Query("SELECT * FROM Coupon WHERE sectionId = :sectionId ORDER BY likeDislike DESC")
    abstract fun sortByLike(sectionId: Long): LiveData<List<Coupon>>

    /**
     * Returns a plain Coupon, not LiveData, so the call blocks its thread. Room refuses it on the
     * main thread unless the database allows that.
     */
    @Query("SELECT * FROM Coupon WHERE id = :couponId LIMIT 1")
    abstract fun getCoupon(couponId: Long): Coupon

    /**
     * The LiveData emits null when no row has this id.
     */
    @Query("SELECT * FROM Coupon WHERE id == :id")
    abstract fun getCouponById(id: Int): LiveData<Coupon>

    /**
     * Not limited to a section and not ordered, so which COUPON row comes back is unspecified.
     */
    @Query("SELECT * FROM Coupon WHERE couponType = 'COUPON' LIMIT 1")
    abstract fun getCouponWithAdditionalInfo(): LiveData<Coupon>

    /**
     * Has no LIMIT. Room maps only the first matching row into the single Coupon.
     */
    @Query("SELECT * FROM Coupon WHERE couponType = 'COUPON' AND sectionId = :sectionId")
    abstract fun getFirstOfSection(sectionId: Long): LiveData<Coupon>

    @Query("SELECT * FROM Coupon WHERE couponType = 'COUPON' AND sectionId = :sectionId AND topImageUrl IS NOT NULL LIMIT 1")
    abstract fun getFirstOfSectionWithThumb(sectionId: Long): LiveData<Coupon>

    @Query("SELECT * FROM Coupon WHERE couponType = 'COUPON' AND sectionId = :sectionId AND topText IS NOT NULL LIMIT 1")
    abstract fun getFirstOfSectionWithDescription(sectionId: Long): LiveData<Coupon>

    @Query("SELECT * FROM Coupon WHERE couponType = 'COUPON' AND sectionId = :sectionId AND (topImageUrl IS NOT NULL AND topText IS NOT NULL) LIMIT 1")
    abstract fun getFirstOfActionSection(sectionId: Long): LiveData<Coupon>

    @Query("SELECT * FROM Coupon WHERE sectionId = :sectionId AND type = 'POINTS_CARD' LIMIT 1")
    abstract fun getPointsCoupon(sectionId: Long): LiveData<Coupon>

    @Query("SELECT * FROM Coupon WHERE sectionId = :sectionId AND couponType = 'ACTION' ORDER BY number ASC")
    abstract fun loadActions(sectionId: Long): LiveData<List<Coupon>>

    @Query("SELECT * FROM Coupon WHERE couponType = 'COUPON' AND sectionId = :sectionId AND id != :couponId ORDER BY date DESC")
    abstract fun getBottomCoupons(sectionId: Long, couponId: Long): LiveData<List<Coupon>>

    @Query("SELECT * FROM Coupon WHERE couponType = 'COUPON' AND sectionId = :sectionId AND topText IS NOT NULL AND id != :couponId ORDER BY date DESC")
    abstract fun getBottomCouponsWithText(sectionId: Long, couponId: Long): LiveData<List<Coupon>>

    @Query("SELECT * FROM Coupon WHERE couponType = 'COUPON' AND sectionId = :sectionId AND (topImageUrl IS NOT NULL AND topText IS NOT NULL) AND id != :couponId ORDER BY date DESC")
    abstract fun getBottomCouponsWithThumbAndText(sectionId: Long, couponId: Long): LiveData<List<Coupon>>

    @Insert
    abstract fun saveCoupon(coupon: Coupon)

    @Update
    abstract fun updateCoupon(coupon: Coupon)

    /**
     * The default abort strategy applies, so a duplicate primary key fails the whole call.
     */
    @Insert
    abstract fun saveAll(coupons: List<Coupon>)

    @Query("DELETE FROM Coupon")
    abstract fun deleteAll()

    @Query("SELECT * FROM Coupon WHERE couponType = 'INFO' AND sectionId = :sectionId ")
    abstract fun getInfoCoupons(sectionId: Long): LiveData<List<Coupon>>

    /**
     * Runs the delete and the insert as one transaction, so observers never see the table empty
     * between them and a failed insert rolls back the delete.
     */
    @Transaction
    open fun deleteAndInsertInTransaction(coupons: List<Coupon>) {
        deleteAll()
        saveAll(coupons)
    }
}
