/*
 * Builds the profile page and drives it with two Moxy presenters, reacting to their ProfileView
 * and StoresView callbacks. onViewCreated sets the translated row titles and asks for the payment
 * configuration. onResume re-enables the rows and refreshes the profile. The callbacks then fill
 * the rows and attach click handlers for the user, groups, preferred store, consents and payment
 * card. Before most navigation the main container is disabled, and onResume is what turns it back
 * on. The host activity must be a MyPageActivity, since the progress and toolbar calls cast to it.
 */
package com.app.carwashUS.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.app.carwashUS.base.BaseMvpFragment
import com.app.carwashUS.widgets.ClickableProfileView
import com.app.carwashUS.widgets.InfoProfileView
import com.app.profile.MyPageActivity
import com.app.util.extensions.setAllEnabled
import com.app.util.extensions.setVisible
import com.app.util.extensions.toast
import com.app.carwashUS.main.HomeFragmentExternalSyntheticLambda2
import com.app.carwashUS.main.receipts.ReceiptsActivity
import com.app.main.map.StoresObserver
import com.app.base.BaseMvpActivityExternalSyntheticLambda1
import com.app.main.HomeFragmentClickListener2
import com.app.main.HomeFragmentClickListener3
import com.circlek.R
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.core.carwashUS.screens.main.ProfilePresenter
import com.zalnetia.core.carwashUS.screens.main.ProfileView
import com.zalnetia.core.carwashUS.screens.utils.gone
import com.zalnetia.core.carwashUS.screens.utils.visible
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.User
import com.zalnetia.core.model.GroupConfigurable
import com.zalnetia.core.screens.registration.StoresPresenter
import com.zalnetia.core.screens.registration.StoresView
import com.zalnetia.translation.AppStrings
import moxy.presenter.InjectPresenter

class MyPageFragment : BaseMvpFragment(), ProfileView, StoresView {

    /**
     * Filled by MyPageFragment$$PresentersBinder; as a lateinit field it throws if used before
     * Moxy binds it.
     */
    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    /**
     * Also bound by the generated binder; it handles the store, consents and payment configuration
     * calls.
     */
    @InjectPresenter
    lateinit var presenterStore: StoresPresenter

    override val layoutId = R.layout.fragment_my_page

    override val menuRes = R.menu.my_page_menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only titles are set here; the row values arrive later in showUser.
        requireView().findViewById<InfoProfileView>(R.id.ipvProfileMobile).title =
            AppStrings.myPageMobileLabel
        requireView().findViewById<InfoProfileView>(R.id.ipvProfileEmail).title =
            AppStrings.myPageEmailLabel
        requireView().findViewById<InfoProfileView>(R.id.ipvProfileLocalStore).title =
            AppStrings.myPageStoreLabel
        requireView().findViewById<InfoProfileView>(R.id.ipvProfileLicense).title =
            AppStrings.licensePlate
        requireView().findViewById<ClickableProfileView>(R.id.cpvProfileSubscription).title =
            AppStrings.myPageSubscriptionLabel
        requireView().findViewById<ClickableProfileView>(R.id.cpvProfileReceipts).title =
            AppStrings.myPageReceipts
        requireView().findViewById<ClickableProfileView>(R.id.cpvProfilePreferences).title =
            AppStrings.myPagePreferences
        requireView().findViewById<ClickableProfileView>(R.id.cpvProfileTermsConditions).title =
            AppStrings.myPageTerms
        requireView().findViewById<ClickableProfileView>(R.id.cpvProfileMoreDetails).title =
            AppStrings.myPageDetails
        requireView().findViewById<ClickableProfileView>(R.id.cpvProfileLogOut).title =
            AppStrings.myPageLogout
        requireView().findViewById<ClickableProfileView>(R.id.cpvProfileCard).title =
            AppStrings.myPageCardLabel
        requireView().findViewById<ClickableProfileView>(R.id.cpvAddNewUser).title =
            AppStrings.myPageAddMember

        val activity = activity as? AppCompatActivity
        val actionBar = activity?.supportActionBar

        showProgress(false)

        // The answer comes back through getPaymentConfiguration as LiveData and is observed there.
        presenterStore.getPaymentConfiguration()

        actionBar?.title = AppStrings.titleMyPage


        (getActivity() as MyPageActivity).setToolbarLogo(false)

        // The preferences row opens the user's My Page URL once the user is loaded (showUser).
        requireView().findViewById<ClickableProfileView>(R.id.cpvProfileReceipts)
            .setOnClickListener {
                // Disabling first keeps the rows inert while leaving; onResume enables them again.
                setContainerEnabled(false)
                startActivity(Intent(context, ReceiptsActivity::class.java))
            }
        requireView().findViewById<ClickableProfileView>(R.id.cpvProfileLogOut)
            // Asks for confirmation first; its logout button logs the session out in the app's
            // data, then LogoutAction clears the stored keys and opens registration.
            .setOnClickListener(HomeFragmentClickListener2(this))
    }

    /**
     * Opens the page at this URL (passed under "url_id") in the web page screen.
     */
    fun openBrowser(id: String) {
        // Callers pass user.userMyPage from showUser.
        findNavController().navigate(
            R.id.action_profile_to_webMyPageFragment,
            bundleOf("url_id" to id)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Undoes the disabling done before navigating to receipts, edit or group activation. The
        // refresh reloads the profile, so changes made on those screens appear on return.
        setContainerEnabled(true)
        presenter.refresh()
    }

    /**
     * The scope argument is ignored; every call uses this class's simple name, so all progress
     * calls from this fragment share one scope in the activity.
     */
    override fun showProgress(show: Boolean, scope: String?) {
        (getActivity() as MyPageActivity).showProgress(show, MyPageFragment::class.java.simpleName)
    }

    /**
     * Can run again after each refresh. setOnClickListener replaces the old handlers, so each one
     * captures the latest user instead of piling up.
     */
    override fun showUser(user: User) {
        requireView().findViewById<ClickableProfileView>(R.id.cpvProfilePreferences)
            .setOnClickListener {
                openBrowser(user.userMyPage)
            }

        // For example, a stored 15551234567 displays as +15551234567.
        requireView().findViewById<InfoProfileView>(R.id.ipvProfileMobile).value =
            "+${user.phoneNumber}"
        requireView().findViewById<InfoProfileView>(R.id.ipvProfileEmail).value = user.firstEmail
        // A missing plate shows as empty text.
        requireView().findViewById<InfoProfileView>(R.id.ipvProfileLicense).value =
            user.plateNumber?.plateNumber ?: ""
        // Three cases: null hides the card row, an empty list shows the no-payment text, and
        // otherwise the first method's title is shown even when there are several.
        user.paymentMethods.let { payments ->
            if (payments == null) {
                requireView().findViewById<ClickableProfileView>(R.id.cpvProfileCard).visibility =
                    View.GONE
            } else {
                with(requireView().findViewById<ClickableProfileView>(R.id.cpvProfileCard)) {
                    visibility = View.VISIBLE
                    title =
                        if (payments.isEmpty()) AppStrings.myPageNoPayment else payments[0].title
                }
            }
        }

        requireView().findViewById<ClickableProfileView>(R.id.cpvProfileSubscription).title =
            AppStrings.myPageSubscriptionLabel
        requireView().findViewById<ClickableProfileView>(R.id.cpvProfileSubscription)
            .setOnClickListener {
                // The subscription model carries no price, so total_price is "0.0" as for a user
                // without a subscription.
                findNavController().navigate(
                    R.id.action_profile_to_paymentSelectionFragment,
                    bundleOf(
                        "total_price" to 0.0.toString(),
                        "user" to user
                    )
                )
            }
        requireView().findViewById<ClickableProfileView>(R.id.cpvAddNewUser)
            .setOnClickListener {
                findNavController().navigate(
                    R.id.action_profile_to_addProfileGroupFragment
                )
            }

        // Adding members is only offered while the user has a subscription
        user.subscriptions?.getOrNull(0)?.let { subscription ->
            if (subscription.subscriptionState == "Cancelled") {
                // Only the first subscription is checked, by exact match on "Cancelled".
                requireView().findViewById<View>(R.id.cpvProfileReceiptsLine)
                    .setVisible(true)
                requireView().findViewById<ClickableProfileView>(R.id.cpvRestartSubscription)
                    .setVisible(true)
                requireView().findViewById<ClickableProfileView>(R.id.cpvRestartSubscription).title =
                    AppStrings.restartSubscriptionText
                // The confirmation names the plan; its confirm button restarts the first
                // subscription.
                requireView().findViewById<ClickableProfileView>(R.id.cpvRestartSubscription)
                    .setOnClickListener(HomeFragmentClickListener3(this, user))
            }
            requireView().findViewById<ClickableProfileView>(R.id.cpvAddNewUser).visible()
            requireView().findViewById<View>(R.id.cpvAddNewUserDivider).visible()
        } ?: run {
            // A null or empty subscriptions list hides the add-member row and its divider.
            requireView().findViewById<ClickableProfileView>(R.id.cpvAddNewUser).gone()
            requireView().findViewById<View>(R.id.cpvAddNewUserDivider).gone()
        }

        requireView().findViewById<ClickableProfileView>(R.id.cpvProfileMoreDetails)
            .setOnClickListener {
                findNavController().navigate(
                    R.id.action_profile_to_infoProfileFragment,
                    bundleOf(
                        "user" to user,
                    )
                )
            }
        // isNullOrEmpty guards both the !! and the [0] index; only the first preferred store is
        // shown.
        if (!user.selectedPreferredStores.isNullOrEmpty()) {
            presenterStore.showStore(user.selectedPreferredStores!![0])
        }
    }

    @SuppressLint("InflateParams")
    override fun showGroups(groups: List<Group>) {
        // Returns without work when no view exists, whether not yet created or already destroyed.
        val view = view ?: return
        val context = view.context ?: return
        val container = requireView().findViewById<LinearLayout>(R.id.llProfileGroupsContainer)
        // Clearing first lets repeated calls rebuild the list instead of appending duplicates.
        container.removeAllViews()
        val inflater = LayoutInflater.from(context)
        val members = ArrayList<View>(groups.size)
        for (group in groups) {
            // Inflating with a null parent drops the layout_ attributes of the item's root; the
            // lint warning for this is suppressed above.
            val member = inflater.inflate(R.layout.item_group, null)
            member.findViewById<TextView>(R.id.groupName).text = group.description
            val switch = member.findViewById<SwitchCompat>(R.id.groupSwitch)
            // A group whose configurable value maps to UNKNOWN gets a disabled switch.
            switch.isEnabled = GroupConfigurable.fromValue(group.configurable) !== GroupConfigurable.UNKNOWN
            // The checked state is set before the listener is attached, so showing the current
            // membership does not fire an update.
            switch.isChecked = group.isUserMember
            switch.setOnCheckedChangeListener(GroupSwitchListener(this, group))
            members.add(member)
        }
        // Rows are separated by padded dividers, the list is closed by a full-width one
        members.forEachIndexed { index, member ->
            if (index > 0) {
                val divider = inflater.inflate(R.layout.partial_profile_divider_with_padding, null)
                container.addView(divider)
            }
            container.addView(member)
        }
        if (members.isNotEmpty()) {
            val divider = inflater.inflate(R.layout.partial_profile_divider, null)
            container.addView(divider)
        }
        // With no groups the whole container is hidden.
        container.setVisible(members.isNotEmpty())
    }

    override fun groupUpdated(status: Boolean) {
        toast(if (status) AppStrings.messageGroupActivated else AppStrings.messageGroupDeactivated)
    }

    fun setContainerEnabled(enabled: Boolean) {
        // Disables everything in the main scroll view through the setAllEnabled extension. Callers
        // use it before navigating, and onResume re-enables.
        requireView().findViewById<ScrollView>(R.id.mainContainer).setAllEnabled(enabled)
    }

    override fun initStores(listStores: LiveData<List<Store>>) {
    }

    /**
     * Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
     * recreated view gets its own.
     */
    override fun showStore(store: LiveData<Store>) {
        // The preferred store's name fills the local store row.
        store.observe(viewLifecycleOwner, HomeFragmentExternalSyntheticLambda2(this))
    }

    override fun initConsents(consents: List<Consent>) {
        requireView().findViewById<ClickableProfileView>(R.id.cpvProfileTermsConditions)
            // Opens the consents settings screen, which loads the consents itself.
            .setOnClickListener(BaseMvpActivityExternalSyntheticLambda1(this))
    }

    /**
     * Bound to the view lifecycle as well, so updates stop once the view is destroyed.
     */
    override fun getPaymentConfiguration(resp: MutableLiveData<GetPaymentConfigurationResponse>) {
        // The payment card row opens the payment configuration page.
        resp.observe(viewLifecycleOwner, StoresObserver(this))
    }

    /**
     * The base alert shows one message at a time and clears its flag on OK; nothing happens if
     * the fragment is detached.
     */
    override fun showErrorAlert(message: String) {
        showAlert(message) {}
    }

    override fun clickOnSelectedStore(store: Store) {

    }


    /**
     * Only the edit item is changed: it gets its translated title and is enabled, while other
     * items keep what the menu resource sets.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        for (i in 0 until menu.size()) {
            menu.getItem(i).apply {
                when (this.itemId) {
                    R.id.edit -> {
                        this.title = AppStrings.myPageEdit
                        this.isEnabled = true
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.edit -> {
                // The destination check prevents a quick double tap from calling the action while
                // already on the edit screen, where NavController would throw.
                if (findNavController().currentDestination?.id == R.id.profile) {
                    setContainerEnabled(false)
                    findNavController().navigate(R.id.action_profile_to_editMyPageFragment)
                }
                // The item counts as handled even when the check skips navigation.
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

}
