/*
 * Supplies Moxy with MoreFragment's two presenter fields, the profile presenter first and the main
 * presenter second. For each one, providePresenter builds the presenter from repositories fetched
 * through Koin, and bind casts it and writes it into the matching lateinit property. Both
 * presenters take the same auth and content repositories, but in opposite argument order.
 */
package com.app.carwashUS.main

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.main.MainPresenter
import com.zalnetia.core.screens.main.UnauthorizedUserPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `MoreFragment$$PresentersBinder`: moxy.PresenterBinder<MoreFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MoreFragment>> = arrayListOf(PresenterProfileBinder(), PresenterBinder())

    inner class PresenterProfileBinder: PresenterField<MoreFragment>("presenterProfile", null, UnauthorizedUserPresenter::class.java) {
        override fun bind(target: MoreFragment, presenter: MvpPresenter<*>) {
            target.presenterProfile = presenter as UnauthorizedUserPresenter
        }

        // Only this presenter also gets the fragment's context, and requireContext throws if Moxy
        // calls this while the fragment is detached.
        override fun providePresenter(delegateTag: MoreFragment): MvpPresenter<*> = UnauthorizedUserPresenter(delegateTag.requireContext(), delegateTag.getKoin().get<AuthRepository>(),
                delegateTag.getKoin().get<ContentRepository>())
    }

    inner class PresenterBinder: PresenterField<MoreFragment>("presenter", null, MainPresenter::class.java) {
        override fun bind(target: MoreFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegateTag: MoreFragment): MvpPresenter<*> = MainPresenter(delegateTag.getKoin().get<ContentRepository>(), delegateTag.getKoin().get<AuthRepository>())
    }
}
