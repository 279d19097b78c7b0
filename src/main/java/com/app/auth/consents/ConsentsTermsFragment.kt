/*
 * Terms screen reused for renewing the master consent. It keeps TermsFragment's layout and
 * TermsPresenter but also injects ConsentsSettingsPresenter. Accepting commits the master consent
 * instead of continuing to the PIN screen. After the update, the flow either moves to the
 * registration consents screen or closes the activity.
 */
package com.app.auth.consents

import com.app.util.extensions.lazyArg
import com.app.util.extensions.hideKeyboard
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.app.auth.TermsFragment
import com.circlek.R
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.toConsent
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import com.zalnetia.core.screens.profile.ConsentsSettingsView
import com.zalnetia.core.utils.DebouncedOnClickListener
import moxy.presenter.InjectPresenter

class ConsentsTermsFragment : TermsFragment(), ConsentsSettingsView {

    /**
     * Taken from the launch content in initConsents. The accept tap dereferences it with !!.
     */
    private var masterConsent: Consent? = null
    /**
     * Only ever set to true. A single non-Master consent in RENEWAL_REQUIRED state is enough.
     */
    private var regularConsentRequired: Boolean = false

    private val argPhone: String by lazyArg("phone")
    private val argBirthday: Number by lazyArg("birthday")
    private val argContent: InitializeAppResponse by lazyArg("arg_content")

    @InjectPresenter
    lateinit var presenterConsent: ConsentsSettingsPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        // Replaces the superclass's navigate-up listener, so the toolbar closes the whole
        // activity.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().finish()
        }
        navigateUpOnBack()
        // super.onViewCreated has already passed the arguments, so the presenter receives them a
        // second time, here with a store of 0L.
        presenter.onArgumentsArrived(
            argPhone,
            argBirthday.toLong(),
            argContent,
            0L,
        )
    }

    override fun showContent(title: Spanned, content: Spanned) {
        requireView().findViewById<TextView>(R.id.content).setText(content, TextView.BufferType.SPANNABLE)
        // Replaces the accept listener installed by TermsFragment.onViewCreated, so a tap updates
        // the master consent instead of calling onAcceptClicked. This listener is installed only
        // once content arrives.
        requireView().findViewById<TextView>(R.id.accept).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                showProgress(true)
                // Throws if initConsents found no consent named "Master" before the tap.
                onConsentStateChanged(masterConsent!!, true)
            }
        })
    }

    override fun initConsents(consents: List<Consent>) {
        // The master consent comes from the launch content, not from the list passed in. The list
        // only decides whether another consent needs renewal.
        argContent.consents.find { it.name == "Master" }?.let {
            masterConsent = it.toConsent()
        }
        consents.forEach {
            if (it.name != "Master" && ConsentState.fromValue(it.state) == ConsentState.RENEWAL_REQUIRED) {
                regularConsentRequired = true
            }
        }
    }

    override fun onConsentStateChanged(consent: Consent, state: Boolean) {
        // Stages the single change on the presenter, then commits it.
        presenterConsent.updateConsent(consent, state)
        presenterConsent.commitConsentsUpdate()
    }

    override fun openConsent(consent: Consent) {
    }

    override fun onConsentsUpdated() {
        // A pending non-Master renewal sends the user to the registration consents screen.
        // Otherwise the activity closes.
        if (regularConsentRequired) {
            findNavController().navigate(R.id.action_termsFragment_to_consentsRegistration)
        } else {
            activity?.finish()
        }
    }

    override fun showError(error: String) {
    }
}
