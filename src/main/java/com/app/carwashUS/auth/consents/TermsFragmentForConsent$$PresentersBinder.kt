/*
 * Supplies Moxy with the fragment's single presenter field, named "presenter". Moxy obtains a
 * TermsPresenter from Koin through providePresenter, then passes it to bind, which stores it in
 * the fragment's lateinit property.
 */
package com.app.carwashUS.auth.consents

import com.zalnetia.core.screens.terms.TermsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `TermsFragmentForConsent$$PresentersBinder` : moxy.PresenterBinder<TermsFragmentForConsent>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TermsFragmentForConsent>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<TermsFragmentForConsent>(
        "presenter", null, TermsPresenter::class.java
    ) {
        override fun bind(target: TermsFragmentForConsent, presenter: MvpPresenter<*>) {
            // The cast relies on the presenter having come from providePresenter, which only
            // yields a TermsPresenter.
            target.presenter = presenter as TermsPresenter
        }

        override fun providePresenter(delegateView: TermsFragmentForConsent): MvpPresenter<*> {
            return delegateView.getKoin().get<TermsPresenter>()
        }
    }
}
