/*
 * Drives the points screen. It loads points content, looks up the user's profile to request issues
 * and the monthly program by user id, and shares points with a phone number. Repository results
 * are pushed to viewState, whose calls Moxy queues for views. refresh runs on the first attach,
 * while every attach reloads content and shows the current balance. Each Rx subscription is handed
 * to disposeOnStop, and errors go to defaultErrorHandler.
 */
package com.zalnetia.core.screens.points

import com.zalnetia.core.model.PeriodType
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.PointsRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class PointsPresenter(
        val pointsRepository: PointsRepository,
        val authRepository: AuthRepository) : BasePresenter<PointsView>() {

    fun refresh() {
        // The callback passed to loadContent only hides the progress indicator; refresh itself
        // never shows it.
        pointsRepository.loadContent { viewState.showProgress(false) }
        loadPointsIssues()
        loadPointsProgram()
    }

    fun sharePoints(points: Int, phoneNumber: String) {
        viewState.showProgress(true)
        val subscription = pointsRepository.sharePoints(points, phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showProgress(false)
                    viewState.showSuccessMessage()
                }, defaultErrorHandler)
        disposeOnStop(subscription)
    }

    private fun loadPointsIssues() {
        val subscription = authRepository.getUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // userId!! throws when the profile's userId is null, so no issues are
                    // requested for such a profile; loadPointsProgram has the same rule.
                    pointsRepository.loadPointsIssues(it.userId!!)
                }, defaultErrorHandler)
        disposeOnStop(subscription)
    }

    fun loadPointsProgram() {
        val subscription = authRepository.getUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    pointsRepository.loadPointsProgramByPeriod(it.userId!!, PeriodType.Months.periodType)
                }, defaultErrorHandler)
        disposeOnStop(subscription)
    }

    override fun attachView(view: PointsView) {
        super.attachView(view)
        pointsRepository.loadContent()
        viewState.showUserBalance(pointsRepository.getUserPointBalance())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refresh()
        // When this runs on the main thread, these reads happen before the profile callbacks
        // started by refresh, because observeOn(mainThread) defers them, so they reflect what the
        // repository held beforehand.
        viewState.showPointsProgramByMonth(pointsRepository.getPointsProgramByPeriodType(PeriodType.Months.periodType))
        viewState.showPointsIssues(pointsRepository.getPointsIssues())
    }
}
