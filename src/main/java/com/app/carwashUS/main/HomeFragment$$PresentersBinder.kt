/*
 * Moxy gets one presenter field for the home fragment from getPresenterFields. Its
 * providePresenter builds a HomePresenter from the ContentRepository and StoreRepository in the
 * fragment's Koin, and bind stores the result in the fragment's presenter property.
 */
package com.app.carwashUS.main

import com.zalnetia.core.carwashUS.screens.main.HomePresenter
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.StoreRepository
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

// Moxy resolves this binder by the "<View>$$PresentersBinder" class name
class `HomeFragment$$PresentersBinder` : moxy.PresenterBinder<HomeFragment>() {
    inner class PresenterBinder : PresenterField<HomeFragment>("presenter", null, HomePresenter::class.java) {
        override fun providePresenter(delegateTarget: HomeFragment): MvpPresenter<*> {
            // Both repositories are looked up by class with no qualifier and no parameters.
            return HomePresenter(
                contentRepository = delegateTarget.getKoin().get(ContentRepository::class, null, null),
                storeRepository = delegateTarget.getKoin().get(StoreRepository::class, null, null)
            )
        }

        override fun bind(delegateTarget: HomeFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter above only ever returns a HomePresenter.
            delegateTarget.presenter = presenter as HomePresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in HomeFragment>> {
        return mutableListOf(PresenterBinder())
    }

}
