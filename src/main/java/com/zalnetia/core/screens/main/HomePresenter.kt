package com.zalnetia.core.screens.main

import com.zalnetia.core.model.Sections
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

/**
 * Home screen: the coupons carousel, the loyalty image, the activity and the action coupon of the
 * bottom bar, all from the database; the first attach loads the content.
 */
@InjectViewState
class HomePresenter(val contentRepository: ContentRepository) : BasePresenter<HomeView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refresh()
    }

    override fun attachView(view: HomeView) {
        super.attachView(view)
        showData()
    }

    fun showData() {
        viewState.showSectionData(contentRepository.getSection(Sections.Coupons.number))
        viewState.showLoyaltyImage(contentRepository.getFirstOfSectionWithThumb(Sections.Loyalty.number))
        viewState.showActivityDescription(contentRepository.getFirstOfSectionWithDescription(Sections.Activities.number))
    }

    fun refresh() {
        disposeOnStop(contentRepository.loadSingleContent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.showProgress(false) }, defaultErrorHandler))
    }

    /** The bar's action: the first offer that has an image and a link. */
    private val actionSection by lazy { contentRepository.getFirstOfActionSection(Sections.Offers.number) }

    fun showActionSection() {
        viewState.showActionSection(actionSection)
    }

    /** The bar's tap: the action coupon's deal opens while the view shows progress. */
    fun openAction() {
        viewState.openAction()
        actionSection.value?.let { viewState.openCoupon(it.contentId, it.sectionId) }
        viewState.showProgress(false)
    }

    fun onActionClicked() = openAction()

    fun onCouponClicked(id: Long) {
        viewState.openCoupon(id)
    }

    fun onLoyaltyClicked(id: Long) {
        viewState.openLoyaltySection(id)
    }

    fun onCoffeeReviewClicked() {
        viewState.openCoffeeReview()
    }

    fun onRateCoffeeClicked() {
        viewState.openRateCoffee()
    }
}
