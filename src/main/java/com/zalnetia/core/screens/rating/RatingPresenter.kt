/*
 * Drives the rating screen. Each request first fetches the user profile, then passes its userId to
 * the rating repository, and both results are moved to the main thread before viewState is
 * touched. Attaching a view calls refresh. Progress is switched on before each request and
 * switched off only in the inner success branch.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.RatingRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class RatingPresenter(private var ratingRepository: RatingRepository,
                      val authRepository: AuthRepository) :
        BasePresenter<RatingView>() {

    /**
     * Two chained requests: the categories request starts only inside the profile's success
     * lambda. If user.userId is null, the !! throws before that request is made.
     */
    fun loadRatingsCategories() {
        viewState.showProgress(true)
        disposeOnStop(
                authRepository.getUserProfile()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ user ->
                            ratingRepository.loadRatingsCategories(user.userId!!)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ categories ->
                                        viewState.showProgress(false)
                                        viewState.showRatingCategories(categories)
                                    }, defaultErrorHandler)
                        }, defaultErrorHandler))
    }

    /**
     * This runs on every attach, including re-attaches, so the categories are fetched again each
     * time.
     */
    override fun attachView(view: RatingView) {
        super.attachView(view)

        refresh()
    }

    fun refresh() {
        loadRatingsCategories()
    }

    /**
     * Sends no request here. It only hands id and rating to the view's submitRate command, unlike
     * submitRate below.
     */
    fun onSubmitRate(id: Long, rating: Int) {
        viewState.submitRate(id, rating)
    }

    /**
     * Uses the same profile-then-request chain as loadRatingsCategories. submitRating's Boolean
     * result goes straight to showSubmitDialog.
     */
    fun submitRate(id: Long, rating: Int) {
        viewState.showProgress(true)
        disposeOnStop(
                authRepository.getUserProfile()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ user ->
                            ratingRepository.submitRating(user.userId!!, id, rating)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ success ->
                                        viewState.showProgress(false)
                                        viewState.showSubmitDialog(success)
                                    }, defaultErrorHandler)
                        }, defaultErrorHandler))
    }

}
