/*
 * Supplies Moxy with the presenter for RegistrationFragment's presenter field. providePresenter
 * builds a RegistrationPresenter from a RegistrationInteractor and a CountryProvider, both
 * resolved from Koin through the fragment. bind then stores that instance in target.presenter.
 */
package com.app.carwashUS.auth.registration

import com.zalnetia.core.carwashUS.screens.registration.RegistrationPresenter
import com.zalnetia.core.screens.registration.RegistrationInteractor
import com.zalnetia.core.utils.CountryProvider
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Presenter binder
 */
class `RegistrationFragment$$PresentersBinder` :
    moxy.PresenterBinder<RegistrationFragment>() {

    override fun getPresenterFields(): List<PresenterField<in RegistrationFragment>> {
        // There is one entry, for the single @InjectPresenter field named presenter.
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<RegistrationFragment>("presenter", null, RegistrationPresenter::class.java) {

        override fun bind(target: RegistrationFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type is passed in.
            target.presenter = presenter as RegistrationPresenter
        }

        override fun providePresenter(target: RegistrationFragment): MvpPresenter<*> {
            val fragment = target
            return RegistrationPresenter(
                fragment.getKoin().get(RegistrationInteractor::class, null, null),
                fragment.getKoin().get(CountryProvider::class, null, null))
        }
    }

}
