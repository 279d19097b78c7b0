/*
 * Fetches the user profile and, using its userId, asks the points repository for the points
 * program for the Months period and for the tier status, which is shown on the view. refresh
 * starts both loads independently, each with its own profile request. Subscriptions are cleared
 * when a view detaches.
 */
package com.zalnetia.core.screens.points

import com.zalnetia.core.model.PeriodType
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.PointsRepository
import com.zalnetia.core.screens.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import moxy.InjectViewState

@InjectViewState
class PointsMainPresenter(
    val pointsRepository: PointsRepository,
    val authRepository: AuthRepository
) : BasePresenter<PointsMainView>() {

    private fun loadPointsProgram() {
        disposeOnStop(authRepository.getUserProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                pointsRepository.loadPointsProgramByPeriod(data.userId!!, PeriodType.Months.periodType)
            }, defaultErrorHandler))
    }

    private fun loadTierStatus() {
        disposeOnStop(authRepository.getUserProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                pointsRepository.loadTierStatus(data.userId!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ model ->
                        viewState.showTierStatus(model)
                    }, defaultErrorHandler)
            }, defaultErrorHandler))
    }

    override fun detachView(view: PointsMainView?) {
        super.detachView(view)
        subscriptions.clear()
    }

    fun refresh() {
        loadPointsProgram()
        loadTierStatus()
    }

}
