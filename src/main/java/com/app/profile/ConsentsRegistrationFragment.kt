/*
 * Lets a user choose consents during registration. Each toggle goes straight to the presenter, and
 * the Done item commits the update. Done is disabled on tap and enabled again whenever the menu is
 * rebuilt, which showMessage triggers. When the presenter reports the update finished, the main
 * activity is started and this one finishes.
 */
package com.app.profile

import com.app.util.extensions.startMainActivityWithAlias
import com.app.util.extensions.hideKeyboard
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import com.app.util.extensions.setVisible
import com.circlek.R
import com.zalnetia.core.db.model.Consent
import com.zalnetia.translation.AppStrings

open class ConsentsRegistrationFragment : ConsentsSettingsFragment() {

    override val menuRes: Int
        get() = R.menu.menu_done

    override val layoutId: Int
        get() = R.layout.fragment_consents_registration

    /**
     * Forwarded as each change happens rather than collected here.
     */
    override fun onConsentStateChanged(consent: Consent, checked: Boolean) {
        presenter.updateConsent(consent, checked)
    }

    override fun onConsentsUpdated() {
        activity?.let { it.startMainActivityWithAlias(true) }
        // Finishing removes the registration screen, so back cannot return to it.
        activity?.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Enables every item on each rebuild, which undoes the disabling done on a Done tap.
        menu.forEach { item -> item.isEnabled = true }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {
                presenter.commitConsentsUpdate()
                // Disabled so repeated taps cannot commit again before the presenter responds.
                item.isEnabled = false
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Set on every prepare, so the label always comes from the translated strings.
        menu.findItem(R.id.done)?.title = AppStrings.done
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        // The overlay goes up as soon as the view exists and stays until showProgress(false) is
        // called.
        showProgress(true)
        (activity as? AppCompatActivity)?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        requireView().findViewById<Toolbar>(R.id.toolbar)?.title = AppStrings.titleConsentsPermissions
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // Rebuilding the menu re-enables Done, so the user can retry after a message.
        activity?.invalidateOptionsMenu()
    }

    override fun showProgress(visible: Boolean, message: String?) {
        requireView().findViewById<FrameLayout>(R.id.progressBar).setVisible(visible)
        // swallow clicks so they don't reach the views below the overlay
        requireView().findViewById<FrameLayout>(R.id.progressBar).setOnClickListener { }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
