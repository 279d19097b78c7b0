/*
 * Shows the user's consents as a list of switches and lets them turn each one on or off, or open a
 * consent's full text. The presenter supplies the list through initConsents, and ConsentsAdapter
 * binds one row per Consent. Switch changes go to presenter.onConsentStateChanged and row taps go
 * to presenter.openConsent. The presenter calls the view methods below to show progress, open the
 * detail screen, commit a change and report errors. consentDeleted is written when a change is
 * made and read in onConsentsUpdated, so a removal notice appears only after a consent was
 * switched off.
 */
package com.app.profile

import com.app.util.extensions.hideKeyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.base.BaseMvpFragment
import com.app.util.extensions.setVisible
import com.circlek.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import com.zalnetia.core.screens.profile.ConsentsSettingsView
import com.zalnetia.translation.AppStrings

import moxy.presenter.InjectPresenter

open class ConsentsSettingsFragment: BaseMvpFragment(), ConsentsSettingsView {

    override val layoutId: Int = R.layout.fragment_consents_settings

    @InjectPresenter
    lateinit var presenter: ConsentsSettingsPresenter

    /**
     * Built in onCreate and attached to the list by each initConsents call; it is lateinit, so
     * using it before onCreate throws.
     */
    lateinit var adapter: ConsentsAdapter

    /**
     * Keeps no switch state of its own: each bind reads the stored consent state and the
     * presenter's pending changes again.
     */
    class ConsentsAdapter(
        private val fragment: Fragment,
        val presenter: ConsentsSettingsPresenter
    ): RecyclerView.Adapter<ViewHolder>() {

        /**
         * Replaced as a whole by initConsents, which then redraws every row.
         */
        var items: List<Consent> = listOf()

        override fun getItemCount(): Int = items.count()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(fragment.context)
                .inflate(R.layout.item_consent, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            val state = ConsentState.fromValue(item.state)

            holder.consentTitle.text = item.data.title
            // The attention icon marks only consents whose state is RENEWAL_REQUIRED.
            holder.consentAttentionIcon.setVisible(state == ConsentState.RENEWAL_REQUIRED)

            // A recycled holder still carries the previous row's listener; it must not see the
            // checked state set below.
            holder.consentSwitch.setOnCheckedChangeListener(null)

            // Only GIVEN shows the switch as on; RENEWAL_REQUIRED shows it off, with the icon. The
            // when is exhaustive, so a new ConsentState constant must be added here.
            holder.consentSwitch.findViewById<SwitchMaterial>(R.id.consentSwitch).isChecked = when(state) {
                ConsentState.GIVEN -> true
                ConsentState.NO_CONSENT -> false
                ConsentState.REVOKED -> false
                ConsentState.RENEWAL_REQUIRED -> false
            }

            // Pending, not yet committed changes take precedence over the stored state
            if(!presenter.updatedConsent.isNullOrEmpty()) {
                // Example: if updatedConsent holds id 5 -> false, a row with id 5 and stored state
                // GIVEN shows off. A row with id 7, which is not in the map, falls back to its
                // stored state.
                holder.consentSwitch.isChecked = presenter.updatedConsent?.get(item.data.consentId)
                    ?: (ConsentState.fromValue(item.state) == ConsentState.GIVEN)
            }

            // Attached after the checked state is set, so changes made while binding do not reach
            // the presenter.
            holder.consentSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.onConsentStateChanged(item, isChecked)
            }

            // A tap anywhere on the row, apart from the switch, opens the consent's text.
            holder.itemView.setOnClickListener {
                presenter.openConsent(item)
            }
        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val consentTitle: TextView = view.findViewById(R.id.consentTitle)
        val consentSwitch: SwitchCompat = view.findViewById(R.id.consentSwitch)
        val consentAttentionIcon: ImageView = view.findViewById(R.id.consentAttentionIcon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter keeps the presenter reference it is given here, so it is created once per
        // fragment instance.
        adapter = ConsentsAdapter(this, presenter)
    }

/**
 * True when the most recent toggle turned a consent off; onConsentsUpdated reads it to decide on
 * the dialog.
 */
var consentDeleted = false

    override fun onResume() {
        super.onResume()
        // Posted to the view so it runs after resume has finished. Every resume pops the back
        // stack down to this destination and keeps it, removing any screen above it.
        view?.post { findNavController().popBackStack(R.id.profileConsentsSettings, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        requireView().findViewById<TextView>(R.id.labelPermission).text = AppStrings.labelConsentsPrompt
    }

    /**
     * Each call sets a new layout manager and adapter on the list, replaces all items and hides
     * progress.
     */
    override fun initConsents(consents: List<Consent>) {
        requireView().findViewById<RecyclerView>(R.id.consentsRecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.consentsRecyclerView).adapter = adapter
        if(view == null || requireView().context == null) return
        adapter.items = consents
        adapter.notifyDataSetChanged()
        showProgress(false)
    }

    override fun openConsent(consent: Consent) {
        val args = bundleOf(
            "arg_content" to consent.data.description,
            "arg_title" to consent.data.title
        )
        // Navigates only from these two destinations. Otherwise the call does nothing, for example
        // on a second tap after the detail screen has already opened.
        if(findNavController().currentDestination?.id == R.id.profileConsentsSettings ||
            findNavController().currentDestination?.id == R.id.consentsRegistration)
            findNavController().navigate(R.id.action_consentsSettings_to_consent, args, null)
    }

    override fun onConsentStateChanged(consent: Consent, checked: Boolean) {
        // Each toggle is committed on its own: the change is staged with updateConsent and
        // committed straight away, with progress shown until the presenter reports back.
        showProgress(true)
        presenter.updateConsent(consent, checked)
        presenter.commitConsentsUpdate()
        consentDeleted = !checked
    }

    override fun onConsentsUpdated() {
        if(consentDeleted) {
            // Without a context no dialog is shown and the call returns.
            val dialog = AlertDialog.Builder(context ?: return)
            dialog.setMessage(AppStrings.consentsRemoveDescription)
            dialog.setPositiveButton(AppStrings.ok) { d, _ -> d.dismiss() }
            dialog.create().show()
        }
    }

    override fun showError(error: String) {
        // Errors raised after the view is gone are dropped.
        view?.let {
            Snackbar.make(it, error, Snackbar.LENGTH_LONG).show()
        }
    }
}
