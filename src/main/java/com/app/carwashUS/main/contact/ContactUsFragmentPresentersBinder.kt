/*
 * Moxy presenter binder for ContactUsFragment that returns one PresenterField per @InjectPresenter
 * property. Moxy gets a presenter from each field's providePresenter and then hands it to the
 * fragment through bind. The tags "presenter" and "storesPresenter" match the fragment's property
 * names. ContactUsPresenter is built here from two repositories resolved through Koin, while
 * StoresPresenter is fetched from Koin as a whole.
 */
package com.app.carwashUS.main.contact

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.main.contact.ContactUsPresenter
import com.zalnetia.core.screens.registration.StoresPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `ContactUsFragment$$PresentersBinder` : moxy.PresenterBinder<ContactUsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ContactUsFragment>> {
        return mutableListOf(PresenterBinder(),
            StoresPresenterBinder()
        )
    }

    inner class PresenterBinder : PresenterField<ContactUsFragment>(
        "presenter",
        null,
        ContactUsPresenter::class.java
    ) {
        override fun bind(target: ContactUsFragment, presenter: MvpPresenter<*>) {
            // The cast relies on this field's own providePresenter having built a
            // ContactUsPresenter.
            target.presenter = presenter as ContactUsPresenter
        }

        override fun providePresenter(delegateTarget: ContactUsFragment): MvpPresenter<*> {
            return ContactUsPresenter(
                authRepository = delegateTarget.getKoin().get<AuthRepository>(qualifier = null ,parameters = null),
                storeRepository = delegateTarget.getKoin().get<StoreRepository>(qualifier = null ,parameters = null)
            )
        }
    }

    inner class StoresPresenterBinder : PresenterField<ContactUsFragment>(
        "storesPresenter",
        null,
        StoresPresenter::class.java
    ) {
        override fun bind(target: ContactUsFragment, presenter: MvpPresenter<*>) {
            target.storesPresenter = presenter as StoresPresenter
        }

        override fun providePresenter(delegateTarget: ContactUsFragment): MvpPresenter<*> {
            // Unlike the other field, the presenter object itself comes from Koin, so the Koin
            // declaration decides whether it is a new instance or a shared one.
            return delegateTarget.getKoin().get<StoresPresenter>(qualifier = null ,parameters = null)
        }
    }
}
