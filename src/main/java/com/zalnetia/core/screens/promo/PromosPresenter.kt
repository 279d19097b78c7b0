/*
 * Loads promo content when the first view attaches or on refresh, and hands the view a live coupon
 * looked up by id.
 */
package com.zalnetia.core.screens.promo

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class PromosPresenter(val sectionId: Long, val contentRepository: ContentRepository): BasePresenter<PromosView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadContent()
    }

    fun onViewCreated(viewId: Int) { // Coupon id
        // The repository's LiveData goes to the view as is, so the view must observe it to see
        // later changes.
        val couponById = contentRepository.getCouponById(viewId)
        viewState.showData(couponById)
    }

    fun onRefreshClicked () {
        loadContent()
    }

    private fun loadContent() {
        // The success value is ignored and errors go to defaultErrorHandler; the subscription is
        // handed to disposeOnStop.
        disposeOnStop(
            contentRepository.loadSingleContent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e -> defaultErrorHandler(e) })
        )
    }

}
