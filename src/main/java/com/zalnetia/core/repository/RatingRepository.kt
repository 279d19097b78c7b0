/*
 * Wraps two service calls as Singles that subscribe on the IO scheduler, reducing each response to
 * one field, the category list or the bonus flag.
 */
package com.zalnetia.core.repository

import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.RatingCategoryStateModel

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RatingRepository(private val service: ZalneTiaService) {

    /**
     * Nothing runs until subscription, and results arrive on an IO thread unless the caller adds
     * observeOn.
     */
    fun loadRatingsCategories(userId: String): Single<List<RatingCategoryStateModel>> {
        return service.getRatingsCategories(userId)
                .map { it.categories }
                .subscribeOn(Schedulers.io())
    }

    /**
     * A service error reaches the subscriber as onError.
     */
    fun submitRating(userId: String, orderId: Long, rating: Int): Single<Boolean> {
        return service.submitRating(userId, orderId, rating)
                .map { it.bonus }
                .subscribeOn(Schedulers.io())
    }
}
