/*
 * Ties EnterPinFragment to an EnterPinPresenter: providePresenter asks Koin for one, and bind
 * casts it and stores it in the fragment's presenter field.
 */
package com.app.auth.pin

import com.zalnetia.core.screens.pin.EnterPinPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenters come from Koin.
 */
class `EnterPinFragment$$PresentersBinder` : moxy.PresenterBinder<EnterPinFragment>() {

    inner class PresenterBinder : PresenterField<EnterPinFragment>("presenter", null, EnterPinPresenter::class.java) {
        override fun bind(target: EnterPinFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as EnterPinPresenter
        }

        override fun providePresenter(target: EnterPinFragment): MvpPresenter<*> = target.getKoin().get<EnterPinPresenter>()
    }

    /**
     * Holds exactly one field, so the fragment's presenter is the only one Moxy binds.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in EnterPinFragment>> =
        mutableListOf(PresenterBinder())
}
