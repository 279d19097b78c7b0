/*
 * Tells Moxy which presenters to inject into ConsentsTermsFragment. The list holds this fragment's
 * own consents presenter field followed by every field from the parent binder, so the base terms
 * presenter is bound too.
 */
package com.app.carwashUS.auth.consents

import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `ConsentsTermsFragment$$PresentersBinder` : PresenterBinder<ConsentsTermsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ConsentsTermsFragment>> {
        val presenters = mutableListOf<PresenterField<in ConsentsTermsFragment>>()
        presenters.add(PresenterConsentBinder())
        presenters.addAll(`TermsFragmentForConsent$$PresentersBinder`().presenterFields)
        return presenters
    }

    /**
     * The field is keyed by the property name with a null tag; providePresenter takes the instance
     * from Koin, and bind casts it and assigns it to the fragment.
     */
    inner class PresenterConsentBinder : PresenterField<ConsentsTermsFragment>(
        "presenterConsent",
        null,
        ConsentsSettingsPresenter::class.java
    ) {
        override fun bind(delegate: ConsentsTermsFragment, presenter: MvpPresenter<*>) {
            delegate.presenterConsent = presenter as ConsentsSettingsPresenter
        }

        override fun providePresenter(delegate: ConsentsTermsFragment): MvpPresenter<*> {
            return delegate.getKoin().get<ConsentsSettingsPresenter>()
        }
    }
}
