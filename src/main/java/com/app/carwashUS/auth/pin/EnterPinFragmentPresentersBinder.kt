/*
 * Connects EnterPinFragment to Moxy by reporting a single presenter field named "presenter". For
 * that field it resolves an EnterPinPresenter from the fragment's Koin container and writes it
 * into the fragment's lateinit presenter property.
 */
package com.app.carwashUS.auth.pin

import com.zalnetia.core.screens.pin.EnterPinPresenter
import moxy.MvpPresenter
import org.koin.android.ext.android.getKoin

class `EnterPinFragment$$PresentersBinder` :
    moxy.PresenterBinder<EnterPinFragment>() {
    override fun getPresenterFields(): List<moxy.presenter.PresenterField<in EnterPinFragment>> {
        return arrayListOf<moxy.presenter.PresenterField<in EnterPinFragment>>(
            PresenterBinder()
        )
    }

    inner class PresenterBinder :
        moxy.presenter.PresenterField<Any?>(
            "presenter",
            null,
            EnterPinPresenter::class.java
        ) {
        /**
         * The field is typed on Any?, so both the target and the presenter are cast; any other
         * target type fails with a ClassCastException.
         */
        override fun bind(
            target: Any?,
            presenter: MvpPresenter<*>
        ) {
            (target as EnterPinFragment).presenter = presenter as EnterPinPresenter
        }

        /**
         * Resolves by class alone, with no qualifier and no parameters, so whichever
         * EnterPinPresenter definition Koin holds is used.
         */
        override fun providePresenter(target: Any?): MvpPresenter<*> {
            return (target as EnterPinFragment).getKoin().get<EnterPinPresenter>(
                EnterPinPresenter::class,
                null,
                null
            )
        }

    }

}
