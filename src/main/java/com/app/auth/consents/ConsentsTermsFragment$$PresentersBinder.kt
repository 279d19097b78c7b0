/*
 * Gives ConsentsTermsFragment two presenters, each with its own field: a TermsPresenter stored in
 * presenter and a ConsentsSettingsPresenter stored in presenterConsent. Moxy gets both from the
 * field list, and for each one it calls providePresenter and then bind.
 */
package com.app.auth.consents

import com.zalnetia.core.screens.terms.TermsPresenter
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenters come from Koin.
 */
class `ConsentsTermsFragment$$PresentersBinder` : moxy.PresenterBinder<ConsentsTermsFragment>() {

    inner class PresenterBinder : PresenterField<ConsentsTermsFragment>("presenter", null, TermsPresenter::class.java) {
        override fun bind(target: ConsentsTermsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TermsPresenter
        }

        override fun providePresenter(target: ConsentsTermsFragment): MvpPresenter<*> = target.getKoin().get<TermsPresenter>()
    }

    /**
     * Mirrors PresenterBinder, but for the consent settings presenter; the cast in bind throws if
     * the presenter is of another type.
     */
    inner class PresenterConsentBinder : PresenterField<ConsentsTermsFragment>("presenterConsent", null, ConsentsSettingsPresenter::class.java) {
        override fun bind(target: ConsentsTermsFragment, presenter: MvpPresenter<*>) {
            target.presenterConsent = presenter as ConsentsSettingsPresenter
        }

        override fun providePresenter(target: ConsentsTermsFragment): MvpPresenter<*> = target.getKoin().get<ConsentsSettingsPresenter>()
    }

    /**
     * Both fields are listed, the terms presenter first; a field left out of this list is never
     * bound, so its fragment property stays unassigned.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ConsentsTermsFragment>> =
        mutableListOf(PresenterBinder(), PresenterConsentBinder())
}
