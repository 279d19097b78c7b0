/*
 * Drives the orders screen for a single fixed section. Attaching a view hands it that section's
 * coupons as LiveData, and a click shows a coupon's details. Two refresh paths reload content.
 */
package com.zalnetia.core.screens.orders

import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class OrdersPresenter(
    val sectionId: Long,
    val contentRepository: ContentRepository
) : BasePresenter<OrdersView>() {

    fun onOrderClicked(coupon: Coupon) {
        viewState.showInfo(coupon)
    }

    /**
     * No progress or error handling happens here; the repository gets a callback that sends the
     * view to registration, and the repository decides if and when it runs.
     */
    fun refresh() {
        contentRepository.loadContent { viewState.goToRegistration() }
    }

    fun refreshContent() {
        viewState.showProgress(true)
        // The success callback hides the progress, and errors go to defaultErrorHandler on the main
        // thread. The subscription is disposed on stop.
        disposeOnStop(
            contentRepository.loadSingleContent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.showProgress(false) }, defaultErrorHandler)
        )
    }

    override fun attachView(view: OrdersView?) {
        super.attachView(view)
        // Runs after super.attachView, so the view is already attached and receives the data at
        // once; every attach asks the repository again for sectionId.
        viewState.showSectionData(
            contentRepository.getBySectionOnly(sectionId)
        )
    }
}
