/*
 * Shows the coupons of one section, narrowed by actionSection, and shares a coupon to a phone
 * number. Each content reload goes through loadSingleContent on the repository and is handled on
 * the Android main thread. showData then reads the section and its name straight from the
 * repository. It runs on every view attach and after a successful onRefreshClicked2.
 */
package com.zalnetia.core.screens.main

import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class CouponsForActionPresenter(val sectionId: Long, val actionSection: Long, val contentRepository: ContentRepository) : BasePresenter<CouponsView>() {

    /**
     * Moxy calls this only for the first attached view, so content loads once per presenter; later
     * attaches only redraw through attachView.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        onRefreshClicked()
    }

    fun onRefreshClicked() {
        // This variant clears the progress indicator on success but does not redraw the list; the
        // list is drawn from repository data in attachView.
        disposeOnStop(
                contentRepository.loadSingleContent()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            viewState.showProgress(false)
                        }, defaultErrorHandler)
        )
    }

    fun onRefreshClicked2() {
        // Unlike onRefreshClicked, this variant shows progress before the load and redraws the
        // section once the load succeeds.
        viewState.showProgress(true)
        disposeOnStop(
                contentRepository.loadSingleContent()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            viewState.showProgress(false)
                            showData()
                        }, defaultErrorHandler)
        )
    }

    fun onShareClicked(coupon: Coupon) {
        viewState.showSharePanel(coupon)
    }

    fun onSubmitShareClicked(coupon: Coupon, phoneNumber: String) {
        disposeOnStop(
                contentRepository.shareCoupon(coupon, phoneNumber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // "SharedByApp" and "SharedOnSms" both give the already-shared alert.
                            // "SharedByUrl" passes message to the share alert, and any other code
                            // shows resultMessage as a failure.
                            when (it.resultCode) {
                                "SharedByApp" -> viewState.showAlreadySharedAlert(coupon)
                                "SharedByUrl" -> viewState.showShareAlert(it.message)
                                "SharedOnSms" -> viewState.showAlreadySharedAlert(coupon)
                                else -> viewState.showCouldNotShareAlert(it.resultMessage)
                            }
                        }, defaultErrorHandler)
        )
    }

    override fun attachView(view: CouponsView) {
        super.attachView(view)
        showData()
    }

    fun showData() {

        // getSection is given both ids here, so the list is the section filtered by actionSection;
        // both values are whatever the repository holds when this is called.
        viewState.showSectionData(contentRepository.getSection(sectionId, actionSection))
        viewState.showSectionName(contentRepository.getSectionName(sectionId))
    }
}
