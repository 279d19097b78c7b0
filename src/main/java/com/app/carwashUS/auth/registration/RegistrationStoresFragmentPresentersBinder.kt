/*
 * Moxy's binder for the fragment's presenter field: providePresenter gets a StoresPresenter from
 * Koin, and bind puts it into the fragment's lateinit presenter, which the adapter built in
 * onCreate needs.
 */
package com.app.carwashUS.auth.registration

import com.zalnetia.core.screens.registration.StoresPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

open class `RegistrationStoresFragment$$PresentersBinder` : PresenterBinder<RegistrationStoresFragment>() {
    override fun getPresenterFields() = listOf(PresenterBinder())

    open inner class PresenterBinder :
        PresenterField<RegistrationStoresFragment>("presenter", null, StoresPresenter::class.java) {
        override fun bind(target: RegistrationStoresFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy passes a presenter of any other type.
            target.presenter = presenter as StoresPresenter
        }

        // Koin resolves the presenter without a qualifier or parameters, and throws if no
        // StoresPresenter definition is registered.
        override fun providePresenter(delegateTarget: RegistrationStoresFragment): MvpPresenter<*>? =
            delegateTarget.getKoin()
                .get<StoresPresenter>(StoresPresenter::class, null, null)
    }
}
