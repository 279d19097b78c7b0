/*
 * Moxy binder for MyPageFragment's two presenter fields. getPresenterFields returns one
 * PresenterField per field. Moxy obtains an instance through its providePresenter and passes it to
 * bind, which stores it in the fragment's lateinit field. StoresPresenter is taken straight from
 * Koin, while ProfilePresenter is built here around an AuthRepository taken from Koin.
 */
package com.app.carwashUS.profile

import com.zalnetia.core.carwashUS.screens.main.ProfilePresenter
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.registration.StoresPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

// Moxy resolves this binder by its class name
class `MyPageFragment$$PresentersBinder` : moxy.PresenterBinder<MyPageFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<MyPageFragment>> {
        val presenters = mutableListOf<PresenterField<MyPageFragment>>()
        presenters.add(PresenterBinder())
        presenters.add(PresenterStoreBinder())
        return presenters
    }

    inner class PresenterStoreBinder : PresenterField<MyPageFragment>(
        "presenterStore",
        null,
        StoresPresenter::class.java
    ) {
        override fun bind(view: MyPageFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy hands over a presenter of another class.
            view.presenterStore = presenter as StoresPresenter
        }

        override fun providePresenter(view: MyPageFragment): StoresPresenter {
            val scope = view.getKoin()
            val params = null
            // With no qualifier and null parameters, Koin's default StoresPresenter definition is
            // used.
            return scope.get<StoresPresenter>(StoresPresenter::class, null, params)
        }
    }

    inner class PresenterBinder : PresenterField<MyPageFragment>(
        "presenter",
        null,
        ProfilePresenter::class.java
    ) {
        override fun bind(view: MyPageFragment, presenter: MvpPresenter<*>) {
            view.presenter = presenter as ProfilePresenter
        }

        override fun providePresenter(view: MyPageFragment): ProfilePresenter {
            val scope = view.getKoin()
            val params = null
            // Each call builds a new ProfilePresenter; only its repository comes from Koin.
            return ProfilePresenter(
                scope.get(AuthRepository::class, null, params)
            )
        }
    }

}
