/*
 * Supplies Moxy with InviteFragment's two presenter fields. For each field, providePresenter
 * builds the presenter from objects fetched through the fragment's Koin container, and bind casts
 * the result and stores it in the fragment's lateinit property. InvitePresenter also takes the
 * fragment's sectionId, while CountryPresenter needs only a CountryProvider.
 */
package com.app.carwashUS.main.invite

import com.zalnetia.core.carwashUS.screens.invite.InvitePresenter
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.InviteRepository
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.utils.CountryProvider
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

// Moxy resolves this binder by the "<View>$$PresentersBinder" class name
class `InviteFragment$$PresentersBinder` : moxy.PresenterBinder<InviteFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in InviteFragment>> {
        val presenters = ArrayList<PresenterField<in InviteFragment>>(2)
        presenters.add(PresenterBinder())
        presenters.add(PresenterCountryBinder())
        return presenters
    }

    /**
     * The string "presenter" is the same as the name of the fragment property that bind writes to.
     */
    inner class PresenterBinder :
        PresenterField<InviteFragment>("presenter", null, InvitePresenter::class.java) {
        override fun bind(target: InviteFragment, presenter: MvpPresenter<*>) {
            // Until this runs, reading target.presenter throws, because the property is lateinit.
            target.presenter = presenter as InvitePresenter
        }

        override fun providePresenter(delegateTag: InviteFragment): MvpPresenter<*> {
            val fragment = delegateTag
            return InvitePresenter(fragment.sectionId,
                fragment.getKoin().get<InviteRepository>(),
                fragment.getKoin().get<ContentRepository>())
        }
    }

    inner class PresenterCountryBinder :
        PresenterField<InviteFragment>("presenterCountry", null, CountryPresenter::class.java) {
        override fun bind(target: InviteFragment, presenter: MvpPresenter<*>) {
            target.presenterCountry = presenter as CountryPresenter
        }

        override fun providePresenter(delegateTag: InviteFragment): MvpPresenter<*> {
            val fragment = delegateTag
            return CountryPresenter(fragment.getKoin().get<CountryProvider>())
        }
    }
}
