/*
 * Profile screen built on an MVP fragment. The injected presenter pushes data in through the
 * ProfileView callbacks, and the fragment writes it into the views bound from the layout. It also
 * wires click and switch listeners that either call back into the presenter or navigate. Every
 * navigation first checks that the current destination is still the profile destination, so a late
 * second tap does not try an action that the new destination lacks. Logout goes through a
 * confirmation dialog, which hands a ProfileFragmentLogoutAction to the presenter.
 */
package com.app.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.app.base.BaseMvpFragment
import com.app.main.BrowserActivity
import com.app.util.extensions.setVisible
import com.app.util.extensions.toast
import com.circlek.R
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.User
import com.zalnetia.core.model.GroupConfigurable
import com.zalnetia.core.screens.profile.ProfilePresenter
import com.zalnetia.core.screens.profile.ProfileView
import com.zalnetia.translation.AppStrings

import kotlinx.android.synthetic.main.fragment_profile.*

import moxy.presenter.InjectPresenter

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class ProfileFragment : BaseMvpFragment(), ProfileView {
    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override val layoutId = R.layout.fragment_profile

    override val menuRes = R.menu.profile_menu

    /**
     * Only installs the privacy policy listener. The consent named "Master" is looked up on each
     * click; if none exists, both bundle values are null and the consent screen still opens.
     */
    override fun initConsents(consents: List<Consent>) {
        itemPrivacyPolicy.setOnClickListener {
            val content  = consents.find { it.name == "Master" }?.data?.description
            val title = consents.find { it.name == "Master" }?.data?.title
            val bundle = bundleOf("arg_content" to content, "arg_title" to title)
            if (findNavController().currentDestination?.id == R.id.profile) {
                findNavController().navigate(R.id.action_profile_to_consent,bundle)
            }
        }
    }

    /**
     * Rebuilds the container from scratch on every call, and removeAllViews keeps repeated calls
     * from stacking rows. Example: three groups give row, divider, row, divider, row and a closing
     * divider, which is six views. An empty list leaves the container empty and hidden.
     */
    override fun showGroups(groups: List<Group>) {
        val context = view?.context ?: return
        groupsContainer.removeAllViews()
        val items = groups.map { group ->
            LayoutInflater.from(context).inflate(R.layout.item_group, null).apply {
                findViewById<TextView>(R.id.groupName).text = group.description
                findViewById<SwitchCompat>(R.id.groupSwitch).apply {
                    // The configurable type is read once, when the row is built. The switch is
                    // disabled only for UNKNOWN, so the else branch below is not reached by a user
                    // tap on such a row.
                    val configurable = GroupConfigurable.fromValue(group.configurable)
                    isEnabled = (configurable != GroupConfigurable.UNKNOWN)
                    isChecked = group.isUserMember
                    // Switching on a CODE_CONFIGURABLE group does not call the presenter; it only
                    // opens the activation screen, and nothing here unchecks the switch
                    // afterwards. Switching off always calls the presenter with false, whatever
                    // the configurable type.
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            when (configurable) {
                                GroupConfigurable.CONFIGURABLE -> presenter.updateGroupMembership(group, true)
                                GroupConfigurable.CODE_CONFIGURABLE -> {
                                    if (findNavController().currentDestination?.id == R.id.profile) {
                                        findNavController().navigate(
                                            R.id.action_profile_to_groupActivation,
                                            bundleOf("arg_group" to group)
                                        )
                                    }
                                }
                                else -> {
                                    // do nothing
                                }
                            }
                        } else {
                            presenter.updateGroupMembership(group, false)
                        }
                    }
                }
            }
        }
        // A padded divider goes before every row except the first, so dividers sit only between
        // rows.
        items.forEachIndexed { index, view ->
            if (index > 0) {
                groupsContainer.addView(
                    LayoutInflater.from(
                        context
                    ).inflate(
                        R.layout.partial_profile_divider_with_padding,
                        null
                    )
                )
            }
            groupsContainer.addView(view)
        }

        // The plain closing divider is added once after the last row, and only when there is at
        // least one row.
        if (items.isNotEmpty()) {
            groupsContainer
                .addView(LayoutInflater.from(context).inflate(R.layout.partial_profile_divider, null))
        }

            groupsContainer.setVisible(items.isNotEmpty())
    }

    override fun showUser(user: User) {
        valuePhoneNumber.text = user.phoneNumber
        // A birthday of 0 counts as unset and shows an empty string. Any other value is epoch
        // millis in the device time zone: 946684800000 shows 01.01.2000 under UTC but 31.12.1999
        // in zones west of UTC.
        valueBirthday
            .text = user.birthday.takeIf { it != 0L }
                ?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()) }
                ?.let { DateTimeFormatter.ofPattern("dd.MM.yyyy").format(it) }
                ?: ""
        // The listener captures this user, so each showUser call replaces it and the latest page
        // address is used.
        itemAdditionalSettings.setOnClickListener {
            val i = Intent(context, BrowserActivity::class.java)
            i.putExtra("url", user.userMyPage)
            startActivity(i)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting runs showActionBar from the view's message queue after onResume has returned,
        // not during it.
        view?.post { showActionBar() }
    }

    override fun groupUpdated(isEnable: Boolean) {
        toast(if (isEnable) AppStrings.messageGroupActivated else AppStrings.messageGroupDeactivated)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerMyInformation.text = AppStrings.headerMyInformation
        labelPhoneNumber.text = AppStrings.labelPhoneNumber
        labelBirthday.text = AppStrings.labelBirthday

        headerPrivacyPolicy.text = AppStrings.headerPrivacyPolicy
        labelPrivacyPolicy.text = AppStrings.labelPrivacyPolicy

        labelUserAgreement.text = AppStrings.labelAgreement
        labelAdditionalSettings.text = AppStrings.labelAdditionalSettings
        // Uses the same consent destination and guard as the privacy policy item, but with fixed
        // literal content and title instead of consent data.
        itemUserAgreement.setOnClickListener {
            val bundle = bundleOf("arg_content" to "mock", "arg_title" to "mock")
            if (findNavController().currentDestination?.id == R.id.profile) {
                findNavController().navigate(R.id.action_profile_to_consent,bundle)
            }
        }
    }

    /**
     * The logout item always returns true, even when there is no context and no dialog is shown.
     * Other items fall through to the base class. Cancel only dismisses the dialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.logout) {
            context?.run {
                AlertDialog.Builder(this)
                    .setMessage(AppStrings.messageDialogLogout)
                    .setPositiveButton(AppStrings.ok) { _, _ -> presenter.logout(ProfileFragmentLogoutAction(this@ProfileFragment)) }
                    .setNegativeButton(AppStrings.cancel) { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
