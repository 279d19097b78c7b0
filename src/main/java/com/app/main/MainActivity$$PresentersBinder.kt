/*
 * Holds one field, "presenter": providePresenter asks Koin for a MainPresenter, and bind casts
 * that instance and stores it in MainActivity.presenter.
 */
package com.app.main

import com.zalnetia.core.screens.main.MainPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenter comes from Koin.
 */
class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {

    inner class PresenterBinder : PresenterField<MainActivity>("presenter", null, MainPresenter::class.java) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        /**
         * Whether Koin returns a shared instance or a new one depends on how MainPresenter is
         * declared there.
         */
        override fun providePresenter(target: MainActivity): MvpPresenter<*> = target.getKoin().get<MainPresenter>()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MainActivity>> =
        mutableListOf(PresenterBinder())
}
