/*
 * Tells Moxy how to supply and attach the fragment's presenter through a single field named
 * "presenter". providePresenter takes the instance from Koin, and bind assigns it to the
 * fragment's lateinit property.
 */
package com.app.carwashUS.profile

import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

open class `ConsentsSettingsFragment$$PresentersBinder` : moxy.PresenterBinder<ConsentsSettingsFragment>() {
    open inner class PresenterBinder : PresenterField<ConsentsSettingsFragment>("presenter", null, ConsentsSettingsPresenter::class.java) {
        override fun bind(target: ConsentsSettingsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ConsentsSettingsPresenter
        }

        override fun providePresenter(target: ConsentsSettingsFragment): MvpPresenter<*> {
            // Both qualifier and parameters are null, so the plain Koin definition for this
            // presenter type is used.
            return target.getKoin().get<ConsentsSettingsPresenter>(ConsentsSettingsPresenter::class, null, null)
        }
    }

    override fun getPresenterFields(): List<PresenterField<in ConsentsSettingsFragment>> {
        return arrayListOf(PresenterBinder())
    }
}
