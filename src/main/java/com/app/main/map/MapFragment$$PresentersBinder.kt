/*
 * Supplies MapFragment's only Moxy presenter. The field tagged "presenter" is built as a
 * MapPresenter around the StoreRepository from the fragment's Koin container, and bind puts it in
 * the fragment's presenter property.
 */
package com.app.main.map

import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.map.MapPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the repository comes from Koin.
 */
class `MapFragment$$PresentersBinder` : moxy.PresenterBinder<MapFragment>() {

    inner class PresenterBinder : PresenterField<MapFragment>("presenter", null, MapPresenter::class.java) {
        override fun bind(target: MapFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MapPresenter
        }

        /**
         * The presenter is constructed here, so each call yields a new instance; only the
         * repository comes from Koin.
         */
        override fun providePresenter(target: MapFragment): MvpPresenter<*> =
            MapPresenter(target.getKoin().get<StoreRepository>())
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MapFragment>> =
        mutableListOf(PresenterBinder())
}
