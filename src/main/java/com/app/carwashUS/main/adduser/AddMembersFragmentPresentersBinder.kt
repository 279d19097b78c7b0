/*
 * Gives Moxy the two presenter fields of AddMembersFragment. Each field builds its presenter from
 * a Koin dependency of the fragment and then stores it into the matching lateinit property. The
 * field names given here match the fragment's properties.
 */
package com.app.carwashUS.main.adduser

import com.zalnetia.core.carwashUS.screens.main.AddMemberPresenter
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.utils.CountryProvider

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

/**
 * Creates and binds the presenters of [AddMembersFragment].
 */
class `AddMembersFragment$$PresentersBinder` : moxy.PresenterBinder<AddMembersFragment>() {

	/**
	 * Order of the list sets the order in which Moxy handles the fields.
	 */
	override fun getPresenterFields() = listOf(
			PresenterBinder(),
			PresenterCountryBinder()
	)

	inner class PresenterBinder : PresenterField<AddMembersFragment>(
			"presenter",
			null,
			AddMemberPresenter::class.java
	) {

		// AuthRepository comes from the fragment's Koin container, with no qualifier or
		// parameters.
		override fun providePresenter(delegated: AddMembersFragment): MvpPresenter<*> {
			return AddMemberPresenter(
					delegated.getKoin().get(AuthRepository::class, null, null)
			)
		}

		// The cast relies on providePresenter having built an AddMemberPresenter.
		override fun bind(delegated: AddMembersFragment, presenter: MvpPresenter<*>) {
			delegated.presenter = presenter as AddMemberPresenter
		}
	}

	inner class PresenterCountryBinder : PresenterField<AddMembersFragment>(
			"presenterCountry",
			null,
			CountryPresenter::class.java
	) {

		/**
		 * CountryProvider comes from Koin the same way.
		 */
		override fun providePresenter(delegated: AddMembersFragment): MvpPresenter<*> {
			return CountryPresenter(
					delegated.getKoin().get(CountryProvider::class, null, null)
			)
		}

		override fun bind(delegated: AddMembersFragment, presenter: MvpPresenter<*>) {
			delegated.presenterCountry = presenter as CountryPresenter
		}
	}
}
