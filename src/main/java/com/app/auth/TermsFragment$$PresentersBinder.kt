/*
 * Lets Moxy create TermsFragment's TermsPresenter through providePresenter and then assign it,
 * through bind, to the fragment's presenter field.
 */
package com.app.auth

import com.zalnetia.core.screens.terms.TermsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenters come from Koin.
 */
class `TermsFragment$$PresentersBinder` : moxy.PresenterBinder<TermsFragment>() {

    inner class PresenterBinder : PresenterField<TermsFragment>("presenter", null, TermsPresenter::class.java) {
        override fun bind(target: TermsFragment, presenter: MvpPresenter<*>) {
            // A presenter of another type makes this cast throw ClassCastException.
            target.presenter = presenter as TermsPresenter
        }

        override fun providePresenter(target: TermsFragment): MvpPresenter<*> = target.getKoin().get<TermsPresenter>()
    }

    /**
     * A new single-entry list is built on each call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in TermsFragment>> =
        mutableListOf(PresenterBinder())
}
