/*
 * Supplies Moxy with the two presenter fields of EditMyPageFragment. Each field resolves its
 * presenter from the fragment's Koin container in providePresenter. Its bind method then assigns
 * that presenter to the matching lateinit property. Until bind runs, presenter and presenterStore
 * stay uninitialised.
 */
package com.app.carwashUS.profile

import com.zalnetia.core.screens.profile.EditProfilePresenter
import com.zalnetia.core.screens.registration.StoresPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `EditMyPageFragment$$PresentersBinder` : PresenterBinder<EditMyPageFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EditMyPageFragment>> {
        // Capacity matches the two fields added below, in declaration order.
        val presenters = ArrayList<PresenterField<in EditMyPageFragment>>(2)
        presenters.add(PresenterBinder())
        presenters.add(PresenterStoreBinder())
        return presenters
    }

    /**
     * The tag argument is null and the type is EditProfilePresenter, so Koin is asked for that
     * class with no qualifier or parameters.
     */
    inner class PresenterBinder : PresenterField<EditMyPageFragment>("presenter", null, EditProfilePresenter::class.java) {
        override fun providePresenter(fragment: EditMyPageFragment): MvpPresenter<*> {
            return fragment.getKoin().get<EditProfilePresenter>(EditProfilePresenter::class, null, null)
        }

        override fun bind(fragment: EditMyPageFragment, presenter: MvpPresenter<*>?) {
            // The cast assumes Moxy hands back the presenter created by providePresenter for this
            // field.
            fragment.presenter = presenter as EditProfilePresenter
        }
    }

    inner class PresenterStoreBinder : PresenterField<EditMyPageFragment>("presenterStore", null, StoresPresenter::class.java) {
        override fun providePresenter(fragment: EditMyPageFragment): MvpPresenter<*> {
            return fragment.getKoin().get<StoresPresenter>(StoresPresenter::class, null, null)
        }

        override fun bind(fragment: EditMyPageFragment, presenter: MvpPresenter<*>?) {
            fragment.presenterStore = presenter as StoresPresenter
        }
    }
}
