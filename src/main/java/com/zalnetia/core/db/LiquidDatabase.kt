/*
 * Declares the Room database schema: thirteen entity tables at version 1, with no schema file
 * exported. It also registers the type converters at database scope, gives one abstract accessor
 * per DAO, and adds clearData for wiping user data. Callers get DAOs from these accessors and
 * never construct them.
 */
package com.zalnetia.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.PointsIssue
import com.zalnetia.core.db.model.PointsProgram
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.Section
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.StoreId
import com.zalnetia.core.db.model.User

/**
 * The app's local store ("liquid_database"). LiquidDatabase_Impl is its Room implementation.
 */
@Database(
    entities = [User::class, Coupon::class, ShopOfferModel::class, Section::class, Group::class, Consent::class,
        Store::class, StoreId::class, ShopCategoryModel::class, Receipt::class, PointsIssue::class,
        PointsProgram::class, RatingsStatistics::class],
    version = 1,
    exportSchema = false
)
/**
 * These converters are registered at database scope, so Room may use them for any entity field or
 * DAO parameter whose type matches.
 */
@TypeConverters(
    LongArrayConverter::class, PaymentMethodArrayConverter::class, ExternalIdentifierArrayConverter::class,
    SubscriptionArrayConverter::class, CouponTagsArrayConverter::class, ReceiptDataConverter::class
)
abstract class LiquidDatabase : RoomDatabase() {

    abstract fun authDao(): AuthDao

    abstract fun couponDao(): CouponDao

    abstract fun sectionDao(): SectionDao

    abstract fun groupDao(): GroupDao

    abstract fun consentDao(): ConsentDao

    abstract fun storeDao(): StoreDao

    abstract fun storeIdDao(): StoreIdDao

    abstract fun shopOffersDao(): StoreOffersDao

    abstract fun shopCategoriesDao(): ShopCategoriesDao

    abstract fun receiptsDao(): ReceiptsDao

    abstract fun pointsIssuesDao(): PointsIssuesDao

    abstract fun pointsProgramDao(): PointsProgramDao

    abstract fun ratingsStatisticsDao(): RatingsStatisticsDao

    /**
     * Empties every table but the stores (logout, unknown user), which the splash loaded and
     * registration's store picker reads; must run off the main thread.
     */
    fun clearData() = runInTransaction {
        // runInTransaction commits all twelve deletes together, or none if one throws. The table
        // names come only from this fixed list. Unlike clearAllTables, this method runs no WAL
        // checkpoint or VACUUM afterwards.
        listOf("users", "coupons", "shopoffers", "sections", "user_groups", "consents", "store_ids",
            "shopcategories", "receipts", "points_issues", "points_program", "ratings_statistics")
            .forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") }
    }
}
