/*
 * Connects RateCoffeeFragment to a RatingPresenter through Moxy. Its one field, tagged
 * "presenter", asks the fragment's Koin container for the presenter, and bind assigns it to the
 * fragment's presenter property.
 */
package com.app.main.rating

import com.zalnetia.core.screens.rating.RatingPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenter comes from Koin.
 */
class `RateCoffeeFragment$$PresentersBinder` : moxy.PresenterBinder<RateCoffeeFragment>() {

    inner class PresenterBinder : PresenterField<RateCoffeeFragment>("presenter", null, RatingPresenter::class.java) {
        override fun bind(target: RateCoffeeFragment, presenter: MvpPresenter<*>) {
            // The cast matches the class given to this field, RatingPresenter.
            target.presenter = presenter as RatingPresenter
        }

        override fun providePresenter(target: RateCoffeeFragment): MvpPresenter<*> = target.getKoin().get<RatingPresenter>()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in RateCoffeeFragment>> =
        mutableListOf(PresenterBinder())
}
