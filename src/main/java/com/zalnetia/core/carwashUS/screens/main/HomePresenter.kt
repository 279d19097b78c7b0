package com.zalnetia.core.carwashUS.screens.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zalnetia.api.models.response.GetStoresResponse
import com.zalnetia.api.models.response.StatusResponse
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

/**
 * Home screen: the plans, offers and refer-a-friend sections from the database, the content load
 * that fills them, and the stores.
 */
@InjectViewState
class HomePresenter(
    val contentRepository: ContentRepository,
    val storeRepository: StoreRepository
) : BasePresenter<HomeView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refresh()
    }

    /**
     * Every attach hands the sections to the new view.
     */
    override fun attachView(view: HomeView) {
        super.attachView(view)
        showData()
    }

    fun showData() {
        viewState.showSectionSubscriptions(contentRepository.getSection(Sections.Coupons.number))
        viewState.showSectionOffers(contentRepository.getSection(Sections.Offers.number, Sections.Offers.number))
        viewState.showReferFriendSection(contentRepository.getSection(Sections.ReferAFriend.number))
        viewState.setContentObserver()
    }

    /**
     * Content with the user's subscriptions, as the wash screen loads it; API error 8 sends the
     * user to registration.
     */
    fun refresh() {
        viewState.showProgress(true)
        disposeOnStop(contentRepository.loadContentWithSubscriptionInfo(
            onSuccess = { AndroidSchedulers.mainThread().scheduleDirect { viewState.showProgress(false) } },
            onError = { AndroidSchedulers.mainThread().scheduleDirect { viewState.goToRegistration() } },
            onFailure = { AndroidSchedulers.mainThread().scheduleDirect { viewState.showProgress(false) } }
        ))
    }

    /**
     * An offer's card opens the offers' details.
     */
    fun openAction() {
        viewState.openAction()
    }

    fun loadStores() {
        disposeOnStop(storeRepository.loadStores()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleStores(it) }, defaultErrorHandler))
    }

    /**
     * The response is saved by loadStores; the view reads the stores from the database.
     */
    private fun handleStores(response: GetStoresResponse) {
        viewState.showStores(storeRepository.getStores())
    }

    /**
     * Opens the first coupon of the section on the wash screen.
     */
    fun getCoupons(sectionId: Long) {
        val coupons: LiveData<List<Coupon>> = contentRepository.getBySectionOnly(sectionId)
        coupons.observeForever(object : Observer<List<Coupon>> {
            override fun onChanged(value: List<Coupon>) {
                coupons.removeObserver(this)
                value.firstOrNull()?.let { viewState.openCoupon(it.scheduleId) }
            }
        })
    }

    /**
     * id is handed back to res unchanged with the machines' status.
     */
    fun getStatus(id: Long, res: (Long, StatusResponse) -> Unit) {
        disposeOnStop(storeRepository.getStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res(id, it) }, defaultErrorHandler))
    }
}
