/*
 * Lets Moxy give StoreRatingsActivity its StoreStatisticsPresenter. The one field, tagged
 * "presenter", gets the presenter from Koin when Moxy needs it, and bind writes it into the
 * activity's presenter property.
 */
package com.app.main.rating

import com.zalnetia.core.screens.rating.StoreStatisticsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenter comes from Koin.
 */
class `StoreRatingsActivity$$PresentersBinder` : moxy.PresenterBinder<StoreRatingsActivity>() {

    inner class PresenterBinder : PresenterField<StoreRatingsActivity>("presenter", null, StoreStatisticsPresenter::class.java) {
        override fun bind(target: StoreRatingsActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StoreStatisticsPresenter
        }

        /**
         * Nothing from the activity is passed in; the presenter's dependencies are left to the
         * Koin module.
         */
        override fun providePresenter(target: StoreRatingsActivity): MvpPresenter<*> = target.getKoin().get<StoreStatisticsPresenter>()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in StoreRatingsActivity>> =
        mutableListOf(PresenterBinder())
}
