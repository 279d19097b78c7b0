/*
 * Room DAO for the shop offers table: bulk save with replace, clearing, and reads of every offer
 * or of one offer, either as LiveData that follows changes or as a one-shot Single.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnetia.core.db.model.ShopOfferModel
import io.reactivex.Single

@Dao
abstract class StoreOffersDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(shopOffers: List<ShopOfferModel>)

    @Query("DELETE FROM shopoffers")
    abstract fun deleteAll()

    @Query("SELECT * FROM shopoffers")
    abstract fun loadAllOffers(): LiveData<List<ShopOfferModel>>

    @Query("SELECT * FROM shopoffers")
    abstract fun loadAllOffersRx(): Single<List<ShopOfferModel>>

    @Query("SELECT * FROM shopoffers where id = :id")
    abstract fun loadShopOfferById(id: Long): LiveData<ShopOfferModel>

    /**
     * Matches on the server's shopOfferId rather than the row id; if several rows share it, the
     * first row returned is used.
     */
    @Query("SELECT * FROM shopoffers where shopOfferId = :shopOfferId")
    abstract fun loadShopOfferByOrderId(shopOfferId: Int): LiveData<ShopOfferModel>

    /**
     * When no row matches, the Single fails instead of emitting a value.
     */
    @Query("SELECT * FROM shopoffers where shopOfferId = :shopOfferId")
    abstract fun loadShopOfferByOrderIdRx(shopOfferId: Int): Single<ShopOfferModel>
}
