package com.app.main.rating.reviews

import com.zalnetia.core.screens.rating.StatisticsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenter comes from Koin.
 * Subclasses without a binder of their own use this one.
 */
class `ReviewsFragment$$PresentersBinder` : moxy.PresenterBinder<ReviewsFragment>() {

    inner class PresenterBinder : PresenterField<ReviewsFragment>("presenter", null, StatisticsPresenter::class.java) {
        override fun bind(target: ReviewsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StatisticsPresenter
        }

        override fun providePresenter(target: ReviewsFragment): MvpPresenter<*> = target.getKoin().get<StatisticsPresenter>()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ReviewsFragment>> =
        mutableListOf(PresenterBinder())
}
