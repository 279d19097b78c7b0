/*
 * Supplies ConsentsSettingsFragment's ConsentsSettingsPresenter through Moxy. getPresenterFields
 * lists one field tagged "presenter", providePresenter takes the presenter from the fragment's
 * Koin container, and bind assigns it to the fragment's presenter property.
 */
package com.app.profile

import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenters come from Koin.
 */
class `ConsentsSettingsFragment$$PresentersBinder` : moxy.PresenterBinder<ConsentsSettingsFragment>() {

    inner class PresenterBinder : PresenterField<ConsentsSettingsFragment>("presenter", null, ConsentsSettingsPresenter::class.java) {
        override fun bind(target: ConsentsSettingsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ConsentsSettingsPresenter
        }

        /**
         * Whether this is a new or a shared instance depends on how the Koin module defines the
         * presenter.
         */
        override fun providePresenter(target: ConsentsSettingsFragment): MvpPresenter<*> = target.getKoin().get<ConsentsSettingsPresenter>()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ConsentsSettingsFragment>> =
        mutableListOf(PresenterBinder())
}
