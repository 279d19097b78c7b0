/*
 * Shows the coupons of one section, reloads its content, activates a coupon and shares a coupon to
 * a phone number. Each repository call is an Rx stream that is observed on the Android main thread
 * and passed to disposeOnStop. Failures go to defaultErrorHandler. For two named build flavors
 * they are first shown through showError. Progress is shown before activation and onRefresh, and
 * cleared in doFinally, which RxJava runs on success, error or disposal. The screen itself is
 * drawn by showData, which reads repository data synchronously on every attach and after onRefresh
 * succeeds.
 */
package com.zalnetia.core.screens.main

import com.circlek.BuildConfig
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class CouponsPresenter(val sectionId: Long, val contentRepository: ContentRepository) : BasePresenter<CouponsView>() {

    /**
     * Starts no progress indicator of its own, and its success callback does nothing, so the list
     * is only redrawn on a later attach or showData call.
     */
    private fun loadContent() {
        disposeOnStop(contentRepository.loadSingleContent()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    
                    // doOnError runs before defaultErrorHandler, so in these two flavors the view
                    // also receives the raw throwable through showError.
                    if (BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "maxol") {
                        viewState.showError(it)
                    }
                }
                // ends the progress a refresh shows
                .doFinally { viewState.showProgress(false) }
                .subscribe({ }, defaultErrorHandler))
    }

    /**
     * contentId, activationType and couponId go to the repository unchanged; success redraws
     * nothing here, and doFinally hides the progress shown just before.
     */
    fun activateContent(contentId: Long, activationType: Int, couponId: Long) {
        viewState.showProgress(true)
        disposeOnStop(contentRepository.activateContent(contentId, activationType, couponId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    if (BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "maxol") {
                        viewState.showError(it)
                    }
                }
                .doFinally { viewState.showProgress(false) }
                .subscribe({ }, defaultErrorHandler))
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadContent()
    }

    /**
     * Unlike onRefreshClicked, which delegates to loadContent, this shows progress first and
     * redraws the section when the load succeeds.
     */
    fun onRefresh() {
        viewState.showProgress(true)
        disposeOnStop(contentRepository.loadSingleContent()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { viewState.showProgress(false) }
                .subscribe({
                    showData()
                }, defaultErrorHandler))
    }

    fun onRefreshClicked() {
        loadContent()
    }

    fun onShareClicked(coupon: Coupon) {
        viewState.showSharePanel(coupon)
    }

    fun onSubmitShareClicked(coupon: Coupon, phoneNumber: String) {
        disposeOnStop(
                contentRepository.shareCoupon(coupon, phoneNumber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError {
                            // Same flavor rule as loadContent: only these two flavors also pass
                            // the error to showError.
                            if (BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "maxol") {
                                viewState.showError(it)
                            }
                        }
                        .subscribe({
                            // "SharedByApp" and "SharedOnSms" both give the already-shared alert.
                            // "SharedByUrl" shows message, and any other code shows resultMessage
                            // as a failure.
                            when (it.resultCode) {
                                "SharedByApp" -> viewState.showAlreadySharedAlert(coupon)
                                "SharedByUrl" -> viewState.showShareAlert(it.message)
                                "SharedOnSms" -> viewState.showAlreadySharedAlert(coupon)
                                else -> viewState.showCouldNotShareAlert(it.resultMessage)
                            }
                        }, defaultErrorHandler))
    }

    fun showData() {
        // Only sectionId is passed here, so the whole section is shown with no action filter.
        viewState.showSectionData(contentRepository.getSection(sectionId))
        viewState.showSectionName(contentRepository.getSectionName(sectionId))
    }

    override fun attachView(view: CouponsView) {
        // Each attach, including a re-attach of a new view instance, redraws from the repository's
        // current data without reloading it.
        super.attachView(view)
        showData()
    }
}
