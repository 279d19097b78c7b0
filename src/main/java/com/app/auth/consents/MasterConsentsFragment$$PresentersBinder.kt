/*
 * Supplies MasterConsentsFragment with a MasterConsentsPresenter. Moxy takes the single field from
 * getPresenterFields and gets an instance from Koin through providePresenter. It passes that
 * instance to bind, which sets the fragment's presenter.
 */
package com.app.auth.consents

import com.zalnetia.core.screens.consents.MasterConsentsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenters come from Koin.
 */
class `MasterConsentsFragment$$PresentersBinder` : moxy.PresenterBinder<MasterConsentsFragment>() {

    inner class PresenterBinder : PresenterField<MasterConsentsFragment>("presenter", null, MasterConsentsPresenter::class.java) {
        override fun bind(target: MasterConsentsFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the supplied presenter is not a
            // MasterConsentsPresenter.
            target.presenter = presenter as MasterConsentsPresenter
        }

        override fun providePresenter(target: MasterConsentsFragment): MvpPresenter<*> = target.getKoin().get<MasterConsentsPresenter>()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MasterConsentsFragment>> =
        mutableListOf(PresenterBinder())
}
