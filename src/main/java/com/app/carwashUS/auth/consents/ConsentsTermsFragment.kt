/*
 * Shows the terms screen that accepts the "Master" consent, then either finishes the activity or
 * moves on to the registration consents. onViewCreated hands the arguments to the base presenter.
 * showContent wires the accept button, and a click commits the Master consent through
 * presenterConsent. onConsentsUpdated then picks the next step from the flag that initConsents
 * set. The accept click relies on initConsents having already stored masterConsent from
 * argResponse.
 */
package com.app.carwashUS.auth.consents

import com.app.util.extensions.hideKeyboard
import android.os.Bundle
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.circlek.R
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.toConsent
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import com.zalnetia.core.screens.profile.ConsentsSettingsView
import com.zalnetia.core.utils.DebouncedOnClickListener
import moxy.presenter.InjectPresenter

class ConsentsTermsFragment : TermsFragmentForConsent(), ConsentsSettingsView {
    /**
     * These values are read lazily, on first use in onViewCreated, and each cast expects its key
     * to be present with that exact type.
     */
    private val argPhone: String by lazy { arguments?.get("phone") as String }
    private val argBirthday: Long by lazy { arguments?.get("birthday") as Long }
    private val argResponse: InitializeAppResponse by lazy { arguments?.get("arg_content") as InitializeAppResponse }


    @InjectPresenter
    lateinit var presenterConsent: ConsentsSettingsPresenter


    /**
     * This is taken from argResponse rather than from the list passed to initConsents.
     */
    private var masterConsent: Consent? = null
    private var regularConsentRequired = false

    override fun initConsents(consents: List<Consent>) {
        // The "Master" consent is the one accepted by this screen; any other consent needing renewal leads to the registration consents
        argResponse.consents.firstOrNull { it.name == "Master" }?.let { masterConsent = it.toConsent() }

        // For example, consents [Master: RENEWAL_REQUIRED, Marketing: RENEWAL_REQUIRED] set the
        // flag, while [Master: RENEWAL_REQUIRED] alone does not; nothing here resets the flag to
        // false.
        for (consent in consents) {
            if (consent.name != "Master" &&
                    ConsentState.fromValue(consent.state) == ConsentState.RENEWAL_REQUIRED) {
                regularConsentRequired = true
            }
        }
    }

    /**
     * The change is staged first and then committed, so the commit includes this update.
     */
    override fun onConsentStateChanged(consent: Consent, newState: Boolean) {
        presenterConsent.updateConsent(consent, newState)
        presenterConsent.commitConsentsUpdate()
    }

    /**
     * The branch depends on what initConsents found, so it must run before this result arrives.
     */
    override fun onConsentsUpdated() {
        if (regularConsentRequired) {
            findNavController().navigate(R.id.action_termsFragment_to_consentsRegistration, null)
        } else {
            activity?.finish()
        }
    }

    /**
     * This screen opens no consent details.
     */
    override fun openConsent(consent: Consent) = Unit

    /**
     * Errors are ignored, so the progress state set on accept stays as it is.
     */
    override fun showError(text: String) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }

        navigateUpOnBack()
        // Passes the arguments and the trailing 0L to the base presenter, which loads the text
        // shown through showContent.
        presenter.onArgumentsArrived(argPhone, argBirthday, argResponse, 0L)
    }

    override fun showContent(termsText: Spanned, privacyText: Spanned) {
        super.showContent(termsText, privacyText)
        // The listener is set each time content is shown, replacing the previous one.
        requireView().findViewById<CircularProgressButton>(R.id.accept).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                showProgress(true)
                onConsentStateChanged(masterConsent!!, true)
            }
        })
    }
}
