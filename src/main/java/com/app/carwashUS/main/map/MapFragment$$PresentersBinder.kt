/*
 * Gives MapFragment its MapPresenter. Moxy reads the one field from getPresenterFields, and
 * providePresenter constructs the presenter directly around a StoreRepository. bind then stores it
 * in the fragment's presenter.
 */
package com.app.carwashUS.main.map

import com.zalnetia.core.carwashUS.screens.map.MapPresenter
import com.zalnetia.core.repository.StoreRepository
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

// Moxy resolves this binder by the "<View>$$PresentersBinder" class name
class `MapFragment$$PresentersBinder` : moxy.PresenterBinder<MapFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MapFragment>> = arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<MapFragment>("presenter", null, MapPresenter::class.java) {
        override fun bind(target: MapFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter passed in is not a MapPresenter.
            target.presenter = presenter as MapPresenter
        }

        // The store repository comes from Koin's root scope.
        override fun providePresenter(delegateTag: MapFragment): MvpPresenter<*> =
            MapPresenter(delegateTag.getKoin().get<StoreRepository>())
    }
}
