/*
 * Binds two Moxy presenters to ReviewsNearFragment. One is its own MapPresenter field, tagged
 * "presenterMap" and built from the Koin StoreRepository. The other is the StatisticsPresenter
 * field that ReviewsFragment's binder supplies. getPresenterFields joins them so that Moxy handles
 * both as fields of this fragment.
 */
package com.app.main.rating.reviews

import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.map.MapPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; it binds the map presenter and the
 * statistics presenter ReviewsFragment declares.
 */
class `ReviewsNearFragment$$PresentersBinder` : moxy.PresenterBinder<ReviewsNearFragment>() {

    /**
     * This tag differs from the inherited "presenter" tag, so the two presenters are kept under
     * separate keys.
     */
    inner class PresenterMapBinder : PresenterField<ReviewsNearFragment>("presenterMap", null, MapPresenter::class.java) {
        override fun bind(target: ReviewsNearFragment, presenter: MvpPresenter<*>) {
            target.presenterMap = presenter as MapPresenter
        }

        override fun providePresenter(target: ReviewsNearFragment): MvpPresenter<*> =
            MapPresenter(target.getKoin().get<StoreRepository>())
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ReviewsNearFragment>> {
        // Capacity 2: the map field plus the one inherited field.
        val fields = ArrayList<PresenterField<in ReviewsNearFragment>>(2)
        fields.add(PresenterMapBinder())
        // A parent binder is created only to reuse its field list. Its field is typed for
        // ReviewsFragment, which fits because the list accepts fields for any supertype of
        // ReviewsNearFragment.
        fields.addAll(`ReviewsFragment$$PresentersBinder`().presenterFields)
        return fields
    }
}
