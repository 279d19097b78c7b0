/*
 * Binds a RegistrationPresenter to RegistrationFragment using the one listed field. Moxy calls
 * providePresenter, which resolves the presenter from Koin, then calls bind, which casts it and
 * assigns the fragment's presenter.
 */
package com.app.auth.registration

import com.zalnetia.core.screens.registration.RegistrationPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenters come from Koin.
 */
class `RegistrationFragment$$PresentersBinder` : moxy.PresenterBinder<RegistrationFragment>() {

    inner class PresenterBinder : PresenterField<RegistrationFragment>("presenter", null, RegistrationPresenter::class.java) {
        override fun bind(target: RegistrationFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any presenter that is not a
            // RegistrationPresenter.
            target.presenter = presenter as RegistrationPresenter
        }

        override fun providePresenter(target: RegistrationFragment): MvpPresenter<*> = target.getKoin().get<RegistrationPresenter>()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in RegistrationFragment>> =
        mutableListOf(PresenterBinder())
}
