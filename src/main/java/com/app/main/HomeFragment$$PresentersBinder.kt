/*
 * Binds two fields in the order of getPresenterFields: "presenter", a new HomePresenter built on
 * Koin's ContentRepository, and then "ratingPresenter", the instance Koin returns for
 * RatingPresenter. For each field, Moxy calls providePresenter and then bind.
 */
package com.app.main

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.main.HomePresenter
import com.zalnetia.core.screens.rating.RatingPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenters and their
 * repositories come from Koin.
 */
class `HomeFragment$$PresentersBinder` : moxy.PresenterBinder<HomeFragment>() {

    inner class PresenterBinder : PresenterField<HomeFragment>("presenter", null, HomePresenter::class.java) {
        override fun bind(target: HomeFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter given is not a HomePresenter.
            target.presenter = presenter as HomePresenter
        }

        /**
         * Each call builds a new HomePresenter.
         */
        override fun providePresenter(target: HomeFragment): MvpPresenter<*> =
            HomePresenter(target.getKoin().get<ContentRepository>())
    }

    inner class RatingPresenterBinder : PresenterField<HomeFragment>("ratingPresenter", null, RatingPresenter::class.java) {
        override fun bind(target: HomeFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter given is not a RatingPresenter.
            target.ratingPresenter = presenter as RatingPresenter
        }

        /**
         * Whether this is a shared instance or a new one depends on how RatingPresenter is
         * declared in Koin.
         */
        override fun providePresenter(target: HomeFragment): MvpPresenter<*> = target.getKoin().get<RatingPresenter>()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in HomeFragment>> =
        mutableListOf(PresenterBinder(), RatingPresenterBinder())
}
