/*
 * Gives Moxy the coupons-wash fragment's two presenters, both built from the fragment's Koin. One
 * is a CouponsScanPresenter from the fragment's sectionId and the content and store repositories,
 * and the other is a CountryPresenter from the CountryProvider. getPresenterFields lists the
 * country field first, and each field's bind casts the provided presenter into its own fragment
 * property.
 */
package com.app.carwashUS.main.wash

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.screens.main.CouponsScanPresenter
import com.zalnetia.core.utils.CountryProvider
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `CouponsWashFragment$$PresentersBinder` :
    moxy.PresenterBinder<CouponsWashFragment>() {

    inner class PresenterBinder : PresenterField<CouponsWashFragment>(
        "presenter",
        null,
        CouponsScanPresenter::class.java
    ) {
        override fun bind(target: CouponsWashFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CouponsScanPresenter
        }

        override fun providePresenter(target: CouponsWashFragment): MvpPresenter<*> {
            // sectionId is read from the fragment when Moxy calls providePresenter, not when the
            // binder is created.
            return CouponsScanPresenter(
                target.sectionId,
                target.getKoin().get<ContentRepository>(),
                target.getKoin().get<StoreRepository>()
            )
        }
    }

    inner class PresenterCountryBinder : PresenterField<CouponsWashFragment>(
        "presenterCountry",
        null,
        CountryPresenter::class.java
    ) {
        override fun bind(target: CouponsWashFragment, presenter: MvpPresenter<*>) {
            target.presenterCountry = presenter as CountryPresenter
        }

        override fun providePresenter(target: CouponsWashFragment): MvpPresenter<*> {
            return CountryPresenter(
                target.getKoin().get<CountryProvider>()
            )
        }
    }

    override fun getPresenterFields(): List<PresenterField<in CouponsWashFragment>> {
        // The capacity of 2 matches the two fields added below.
        return java.util.ArrayList<PresenterField<in CouponsWashFragment>>(2).apply {
            add(PresenterCountryBinder())
            add(PresenterBinder())
        }
    }
}
