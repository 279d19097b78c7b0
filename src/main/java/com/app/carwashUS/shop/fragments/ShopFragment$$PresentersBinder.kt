/*
 * Moxy reads getPresenterFields, which holds one field named "presenter"; for it Moxy calls
 * providePresenter to get an instance and then bind, which casts that instance and stores it in
 * ShopFragment.presenter.
 */
package com.app.carwashUS.shop.fragments

import com.app.carwashUS.shop.presenter.ShopPresenter
import com.zalnetia.core.repository.StoreRepository
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy binder that creates the shop list's presenter from the Koin store repository.
 */
class `ShopFragment$$PresentersBinder` : moxy.PresenterBinder<ShopFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ShopFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<ShopFragment>(
        "presenter", null, ShopPresenter::class.java
    ) {
        override fun bind(target: ShopFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ShopPresenter
        }

        override fun providePresenter(delegateView: ShopFragment): MvpPresenter<*> {
            // The StoreRepository is fetched from Koin each time a presenter is built, and Koin
            // throws if none is registered.
            return ShopPresenter(delegateView.getKoin().get<StoreRepository>())
        }
    }
}
