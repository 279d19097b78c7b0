/*
 * Supplies ProfileFragment's ProfilePresenter through Moxy. One field, tagged "presenter", takes
 * the presenter from the fragment's Koin container, and bind writes it into the fragment's
 * presenter property.
 */
package com.app.profile

import com.zalnetia.core.screens.profile.ProfilePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenters come from Koin.
 */
class `ProfileFragment$$PresentersBinder` : moxy.PresenterBinder<ProfileFragment>() {

    inner class PresenterBinder : PresenterField<ProfileFragment>("presenter", null, ProfilePresenter::class.java) {
        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProfilePresenter
        }

        override fun providePresenter(target: ProfileFragment): MvpPresenter<*> = target.getKoin().get<ProfilePresenter>()
    }

    /**
     * One field only; a binder that lists several, like ReviewsNearFragment's, gives Moxy one
     * entry per presenter.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> =
        mutableListOf(PresenterBinder())
}
