/*
 * Shows the user's consents as a list of rows with a switch each and drives them through a Moxy
 * presenter. The presenter pushes the list in through initConsents, which fills the adapter and
 * hides the progress indicator. Flipping a row's switch reports to the presenter, and the view
 * callback onConsentStateChanged shows progress, records the change and commits it. Tapping a row,
 * or the presenter calling openConsent, opens the consent's title and description on a detail
 * screen. Each resume also posts a commit of pending updates.
 */
package com.app.carwashUS.profile

import com.app.util.extensions.hideKeyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.carwashUS.base.BaseMvpFragment
import com.app.util.extensions.setVisible
import com.circlek.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import com.zalnetia.core.screens.profile.ConsentsSettingsView
import com.zalnetia.translation.AppStrings
import kotlinx.android.synthetic.main.fragment_consents_settings.*
import moxy.presenter.InjectPresenter

open class ConsentsSettingsFragment : BaseMvpFragment(), ConsentsSettingsView {

    override val layoutId = R.layout.fragment_consents_settings
    @InjectPresenter
    lateinit var presenter: ConsentsSettingsPresenter
    private lateinit var adapter: ConsentsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come after super.onCreate, where Moxy binds the presenter property; reading
        // the lateinit earlier would throw.
        adapter = ConsentsAdapter(this, presenter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the commit to the view's message queue, and the safe call skips it when
        // no view exists.
        view?.post { presenter.commitConsentsUpdate() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        labelPermission.text = AppStrings.labelConsentsPrompt
    }

    override fun onConsentsUpdated() {}

    /**
     * Progress stays visible until the presenter delivers a new list through initConsents, which
     * turns it off.
     */
    override fun onConsentStateChanged(consent: Consent, consentGiven: kotlin.Boolean) {
        showProgress(true)
        presenter.updateConsent(consent, consentGiven)
        presenter.commitConsentsUpdate()
    }

    override fun initConsents(consents: List<Consent>) {
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        consentsRecyclerView.layoutManager = linearLayoutManager
        consentsRecyclerView.adapter = adapter
        // The layout manager and adapter are attached first, so the list is set up even when this
        // early return leaves the items unchanged.
        if (view == null || view!!.context == null) {
            return
        }

        adapter.items = consents
        adapter.notifyDataSetChanged()

        showProgress(false)
    }

    override fun openConsent(consent: Consent) {
        val bundle = bundleOf("arg_content" to consent.data.description, "arg_title" to consent.data.title)
        val currentDestinationId = findNavController().currentDestination?.id
        // Navigation happens only from the settings or registration destinations, so a tap after
        // the screen has already been left does nothing.
        if (currentDestinationId == R.id.profileConsentsSettings || currentDestinationId == R.id.consentsRegistration) {
            findNavController().navigate(R.id.action_consentsSettings_to_consent, bundle)
        }
    }

    override fun showError(error: String) {
        view?.let {
            Snackbar.make(it, error, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Each row is bound from items by position, and switch changes go straight to the presenter.
     */
    open class ConsentsAdapter(internal val fragment: Fragment, presenter: ConsentsSettingsPresenter) : RecyclerView.Adapter<ViewHolder>() {
        var items: List<Consent> = emptyList()
        internal val presenter: ConsentsSettingsPresenter = presenter

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(fragment.context).inflate(R.layout.item_consent, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val consent = items[position]
            val consentState = ConsentState.fromValue(consent.state)

            holder.consentTitle.text = consent.data.title
            holder.consentAttentionIcon.setVisible(consentState == ConsentState.RENEWAL_REQUIRED)

            // findViewById on a view returns that view itself when its id matches, so this gives
            // the same switch typed as SwitchMaterial.
            val consentSwitch = holder.consentSwitch.findViewById<SwitchMaterial>(R.id.consentSwitch)
            // Detach the listener of a previously bound item so restoring the state does not report a change
            consentSwitch.setOnCheckedChangeListener(null)

            // Only GIVEN gives a checked switch; a RENEWAL_REQUIRED consent shows unchecked with
            // its attention icon visible.
            val isGiven = when (consentState) {
                ConsentState.GIVEN -> true
                ConsentState.NO_CONSENT     -> false
                ConsentState.RENEWAL_REQUIRED      -> false
                ConsentState.REVOKED       -> false
            }
            consentSwitch.isChecked = isGiven

            // Pending local changes take precedence over the stored state
            if (!presenter.updatedConsent.isNullOrEmpty()) {
                // Pending changes are keyed by consentId; an id missing from the map falls back to
                // the stored state, so a map of {7 to true} checks only consent 7.
                consentSwitch.isChecked = presenter.updatedConsent[consent.data.consentId] ?: (ConsentState.fromValue(consent.state) == ConsentState.GIVEN)
            }

            // The listener is attached only after isChecked is set above, so restoring state never
            // reports a change.
            consentSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.onConsentStateChanged(consent, isChecked)
            }

            // This is the same guarded navigation as openConsent.
            holder.itemView.setOnClickListener {
                val bundle = bundleOf("arg_content" to consent.data.description, "arg_title" to consent.data.title)
                val currentDestinationId = fragment.findNavController().currentDestination?.id
                if (currentDestinationId == R.id.profileConsentsSettings || currentDestinationId == R.id.consentsRegistration) {
                    fragment.findNavController().navigate(R.id.action_consentsSettings_to_consent, bundle)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * The three row views are looked up once for each inflated row and then reused on every
     * rebind.
     */
    class ViewHolder (consentRowView: View) : RecyclerView.ViewHolder(consentRowView) {
        var consentTitle: TextView = consentRowView.findViewById(R.id.consentTitle)
        var consentSwitch: SwitchCompat = consentRowView.findViewById(R.id.consentSwitch)
        var consentAttentionIcon: ImageView = consentRowView.findViewById(R.id.consentAttentionIcon)
    }
}
