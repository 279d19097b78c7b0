/*
 * Lets Moxy build and attach the coupons screen's presenter. getPresenterFields gives Moxy one
 * field, providePresenter builds a CouponsPresenter from the fragment's sectionId and a
 * ContentRepository taken from Koin, and bind stores the result in the fragment's presenter
 * property.
 */
package com.app.main

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.main.CouponsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

open class `CouponsFragment$$PresentersBinder` : moxy.PresenterBinder<CouponsFragment?>() {

	inner class PresenterBinder : PresenterField<CouponsFragment?>("presenter", null, CouponsPresenter::class.java) {
		/**
		 * The fragment must be non-null here; a null one makes !! throw before Koin is asked for
		 * the repository.
		 */
		override fun providePresenter(fragment: CouponsFragment?): MvpPresenter<*> =
			CouponsPresenter(fragment!!.sectionId, fragment.getKoin().get<ContentRepository>())

		override fun bind(fragment: CouponsFragment?, presenter: MvpPresenter<*>?) {
			fragment!!.presenter = presenter as CouponsPresenter

		}
	}

	/**
	 * Create all presenter binders for this fragment
	 */
	override fun getPresenterFields(): MutableList<PresenterField<in CouponsFragment?>> =
		mutableListOf(
			PresenterBinder()
		)


}
