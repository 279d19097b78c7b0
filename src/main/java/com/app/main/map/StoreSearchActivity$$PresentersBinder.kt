/*
 * Binds the same presenter class as StoreDetailActivity's binder, here to StoreSearchActivity. One
 * Moxy field fetches a StorePresenter from Koin, and bind assigns it to the activity's presenter
 * property.
 */
package com.app.main.map

import com.zalnetia.core.screens.store.StorePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenter comes from Koin.
 */
class `StoreSearchActivity$$PresentersBinder` : moxy.PresenterBinder<StoreSearchActivity>() {

    inner class PresenterBinder : PresenterField<StoreSearchActivity>("presenter", null, StorePresenter::class.java) {
        override fun bind(target: StoreSearchActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StorePresenter
        }

        /**
         * Whether both activities get the same instance is up to the Koin definition of
         * StorePresenter.
         */
        override fun providePresenter(target: StoreSearchActivity): MvpPresenter<*> = target.getKoin().get<StorePresenter>()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in StoreSearchActivity>> =
        mutableListOf(PresenterBinder())
}
