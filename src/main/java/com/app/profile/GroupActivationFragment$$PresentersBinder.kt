/*
 * Supplies GroupActivationFragment's GroupActivationPresenter through Moxy. Its single field,
 * tagged "presenter", takes the presenter from the fragment's Koin container, and bind assigns it
 * to the fragment's presenter property.
 */
package com.app.profile

import com.zalnetia.core.screens.profile.GroupActivationPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Moxy finds this binder by the name <View>$$PresentersBinder; the presenters come from Koin.
 */
class `GroupActivationFragment$$PresentersBinder` : moxy.PresenterBinder<GroupActivationFragment>() {

    inner class PresenterBinder : PresenterField<GroupActivationFragment>("presenter", null, GroupActivationPresenter::class.java) {
        override fun bind(target: GroupActivationFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GroupActivationPresenter
        }

        /**
         * No value from the fragment is passed in, unlike binders that pass a section id.
         */
        override fun providePresenter(target: GroupActivationFragment): MvpPresenter<*> = target.getKoin().get<GroupActivationPresenter>()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in GroupActivationFragment>> =
        mutableListOf(PresenterBinder())
}
