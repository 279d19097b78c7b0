/*
 * Gives MainActivity its MainPresenter through the single field in getPresenterFields. Unlike
 * binders that fetch the presenter itself from Koin, providePresenter builds it here from a
 * ContentRepository and an AuthRepository. These are passed positionally in that order, which must
 * match MainPresenter's constructor. bind then casts the result onto the activity's presenter
 * field.
 */
package com.app.carwashUS.main

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.main.MainPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

// Moxy resolves this binder by the "<View>$$PresentersBinder" class name
class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MainActivity>> = arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<MainActivity>("presenter", null, MainPresenter::class.java) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any presenter other than a MainPresenter.
            target.presenter = presenter as MainPresenter
        }

        // Both repositories come from Koin's root scope.
        override fun providePresenter(delegateTag: MainActivity): MvpPresenter<*> = MainPresenter(
            delegateTag.getKoin().get<ContentRepository>(),
            delegateTag.getKoin().get<AuthRepository>()
        )
    }
}
