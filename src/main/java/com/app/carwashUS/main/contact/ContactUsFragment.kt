/*
 * Base for the contact-us screens, which holds two Moxy-injected presenters and caches the user
 * passed to setUserInfo along with a store. When that user has preferred stores, the first one is
 * requested from the stores presenter, and the returned LiveData fills store while it is observed.
 * Subclasses supply the layout and the contact options.
 */
package com.app.carwashUS.main.contact

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LiveData

import com.app.base.BaseMvpActivity
import com.app.carwashUS.base.BaseMvpFragment
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.main.contact.ContactUsPresenter
import com.zalnetia.core.screens.main.contact.ContactUsView
import com.zalnetia.core.screens.registration.StoresPresenter
import com.zalnetia.core.screens.registration.StoresView

import moxy.presenter.InjectPresenter

abstract class ContactUsFragment : BaseMvpFragment(), ContactUsView, StoresView {

    @InjectPresenter
    lateinit var presenter: ContactUsPresenter

    @InjectPresenter
    lateinit var storesPresenter: StoresPresenter

    var currentUser: User? = null
    var store: Store? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseMvpActivity)?.supportActionBar?.title = ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initStores(listStores: LiveData<List<Store>>) {
    }

    override fun clickOnSelectedStore(store: Store) {
    }

    override fun setUserInfo(userInfo: User) {
        currentUser = userInfo
        if (!userInfo.selectedPreferredStores.isNullOrEmpty()) {
            storesPresenter.showStore(userInfo.selectedPreferredStores!![0])
        }
    }

    override fun showStore(store: LiveData<Store>) {
        // Observing with viewLifecycleOwner ends updates when the view is destroyed, so store
        // keeps the last value emitted while the view existed.
        store.observe(viewLifecycleOwner) { this.store = it }

    }
}
