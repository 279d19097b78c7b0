/*
 * Binds the carwashUS TermsFragment, a different class from the one in com.app.auth, to a
 * TermsPresenter taken from Koin. Moxy reads getPresenterFields, calls providePresenter, then
 * calls bind to set the fragment's presenter.
 */
package com.app.carwashUS.auth

import com.zalnetia.core.screens.terms.TermsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `TermsFragment$$PresentersBinder` : moxy.PresenterBinder<TermsFragment>() {

    inner class PresenterBinder : PresenterField<TermsFragment>(
            "presenter",
            null,
            TermsPresenter::class.java) {
        override fun bind(target: TermsFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter is not a TermsPresenter.
            target.presenter = presenter as TermsPresenter
        }

        override fun providePresenter(target: TermsFragment): MvpPresenter<*> {
            // Resolved from Koin's root scope, not a fragment-bound one; the field name
            // "presenter" must match TermsFragment's injected field.
            return target.getKoin().get<TermsPresenter>()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in TermsFragment>> {
        // Returns a fresh one-item list on each call.
        return mutableListOf(PresenterBinder())
    }
}
