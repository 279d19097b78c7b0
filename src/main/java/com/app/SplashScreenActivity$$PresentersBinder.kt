/*
 * Connects SplashScreenActivity to its InitializeConsentsPresenter through Moxy. Moxy reads the
 * field list and asks providePresenter for an instance when it needs one. It then hands that
 * instance to bind, which stores it on the activity.
 */
package com.app

import com.zalnetia.core.screens.consents.InitializeConsentsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenters come from Koin.
 */
class `SplashScreenActivity$$PresentersBinder` : moxy.PresenterBinder<SplashScreenActivity>() {

    inner class PresenterBinder : PresenterField<SplashScreenActivity>("presenter", null, InitializeConsentsPresenter::class.java) {
        override fun bind(target: SplashScreenActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes any other presenter type.
            target.presenter = presenter as InitializeConsentsPresenter
        }

        override fun providePresenter(target: SplashScreenActivity): MvpPresenter<*> = target.getKoin().get<InitializeConsentsPresenter>()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SplashScreenActivity>> =
        mutableListOf(PresenterBinder())
}
