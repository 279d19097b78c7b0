/*
 * Moxy reads the single "presenter" field from getPresenterFields, calls providePresenter to build
 * the presenter, and then bind casts it and stores it in ShopOfferFragment.presenter.
 */
package com.app.carwashUS.shop.fragments

import com.app.carwashUS.shop.presenter.ShopOfferPresenter
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StoreRepository
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy binder that creates the offer screen's presenter from the Koin repositories.
 */
class `ShopOfferFragment$$PresentersBinder` : moxy.PresenterBinder<ShopOfferFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ShopOfferFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<ShopOfferFragment>(
        "presenter", null, ShopOfferPresenter::class.java
    ) {
        override fun bind(target: ShopOfferFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ShopOfferPresenter
        }

        override fun providePresenter(delegateView: ShopOfferFragment): MvpPresenter<*> {
            // Both repositories come from Koin in the order of the constructor, store and then
            // auth; Koin throws if either is not registered.
            return ShopOfferPresenter(
                delegateView.getKoin().get<StoreRepository>(),
                delegateView.getKoin().get<AuthRepository>()
            )
        }
    }
}
