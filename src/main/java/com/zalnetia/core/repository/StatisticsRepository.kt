/*
 * Fetches ratings statistics from ZalneTiaService and caches the list in LiquidDatabase, whose DAO
 * serves LiveData for the full list and for text searches. loadStatistics fills that cache in the
 * background, while per-store statistics bypass the database and go straight to the caller as a
 * Single.
 */
package com.zalnetia.core.repository

import androidx.lifecycle.LiveData
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.RatingsStatisticsModel
import com.zalnetia.api.models.RatingsStoreStatisticsModel
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.db.model.toRatingsStatistics
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class StatisticsRepository(
    private val service: ZalneTiaService,
    private val database: LiquidDatabase
) {

    /**
     * Runs on the io scheduler and stores the list only on success; failures are discarded, so
     * callers see new data only through the LiveData queries.
     */
    fun loadStatistics() {
        service.getRatingsStatistics()
                .subscribeOn(Schedulers.io())
                .doOnSuccess(::saveStatistics)
                .subscribe({}, {})
    }

    /**
     * The request runs on io once subscribed; the caller chooses the thread for results with its
     * own observeOn.
     */
    fun loadStatisticsById(id: Long): Single<RatingsStoreStatisticsModel> =
            service.getRatingsStoreStatistics(id)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .subscribeOn(Schedulers.io())

    fun getAllStatistics(): LiveData<List<RatingsStatistics>> =
            database.ratingsStatisticsDao().loadAll()

    fun searchStatistics(query: String): LiveData<List<RatingsStatistics>> =
            database.ratingsStatisticsDao().loadBySearch(query)

    /**
     * Converts each API model with toRatingsStatistics and passes the whole list to the DAO in a
     * single call.
     */
    private fun saveStatistics(list: List<RatingsStatisticsModel>) =
            database.ratingsStatisticsDao().deleteAndInsertInTransaction(list.map(::toRatingsStatistics))

}
