/*
 * Runs a coupon car-wash screen with three parts: a pager of coupons fed by the presenter's
 * LiveData, a sliding panel for sharing a coupon by phone number, and a chain of bottom sheets
 * that takes a wash from scan to code. A wash usually goes from the store scanner result, through
 * a location lookup and plate confirmation (showBottomConfirmView or showBottomConfirmViewId), to
 * upselling and machine choice (showUpsellingOptions, selectCar, selectMachineAttribute), then the
 * store check and finally usageCode. Only one tracked bottom sheet is open at a time:
 * setCurrentDialog dismisses the previous one, and showProgress animates the button inside
 * whichever sheet is current. Shared preferences hold the last wash code with its timestamp and a
 * renewal quarantine timestamp. Two main-thread handlers hide the code label and end the
 * quarantine when their times pass, and subclasses only supply sectionId.
 */
package com.app.carwashUS.main.wash

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.carwashUS.auth.registration.RegistrationFragment
import com.app.carwashUS.base.BaseMvpFragment
import com.app.carwashUS.main.MainActivity
import com.app.carwashUS.main.adduser.AddMembersActivity
import com.app.carwashUS.util.RenewalFailedChecker
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setTransformationMethod
import com.app.util.extensions.setVisible
import com.bumptech.glide.Glide
import com.circlek.R
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CCPCountry
import com.zalnetia.api.models.PaymentConfigurationModel
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.Identifier
import com.zalnetia.api.models.response.StoreMachines
import com.zalnetia.api.models.response.StoreMachinesAttribute
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PaymentMethod
import com.zalnetia.core.db.model.PlateNumber
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.network.NoUserException
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.screens.invite.CountryView
import com.zalnetia.core.screens.main.CouponsScanPresenter
import com.zalnetia.core.screens.main.CouponsScanView
import com.zalnetia.core.screens.main.Status
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.CarwashUS
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState

import kotlinx.android.synthetic.main.fragment_coupons_wash.*

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

import kotlin.math.abs

import moxy.presenter.InjectPresenter

import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * Abstract so each section supplies its sectionId. It is both the coupon scan view and the country
 * picker view, and each role has its own injected Moxy presenter.
 */
abstract class CouponsWashFragment : BaseMvpFragment(), CouponsScanView, CountryView {

    @InjectPresenter
    lateinit var presenter: CouponsScanPresenter

    @InjectPresenter
    lateinit var presenterCountry: CountryPresenter

    /**
     * While true, checkRenewalState does not ask the presenter for the renewal state. It is set
     * when a payment-method update is reported or a stored quarantine timestamp is still inside
     * its minute, and renewalQuarantine clears it.
     */
    var isRenewalPaymentMethodSuccessfullyUpdated = false

    /**
     * Writes the three values under fixed keys that showWashLabelIfNeeded reads back, then
     * refreshes the label at once instead of waiting for the next onResume.
     */
    override fun saveToSharedPrefs(washCode: String, timestamp: String, storeName: String) {
        val pref = requireContext().getSharedPreferences("circleK", Context.MODE_PRIVATE)
        pref.edit().run {
            putString("washCode", washCode)
            putString("timestamp", timestamp)
            putString("storeName", storeName)
            // apply writes to disk in the background, but the in-memory values are already visible
            // to the getString calls made by showWashLabelIfNeeded just below.
            apply()
        }

        showWashLabelIfNeeded()
    }

    /**
     * Set when the scanner reports result code 1 and a wash code is requested directly.
     */
    var openedNext: Boolean = false

    /**
     * Tells how the current usage was triggered: "QR" after a scan that carried a result extra.
     * usageCode passes it on once and then resets it to null, so a later request does not reuse
     * it.
     */
    var triggerType: String? = null


    /**
     * One handler hides the wash code label and the other ends the renewal quarantine;
     * onDestroyView removes the pending runnable from each.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val handler_renewal_quarantine = Handler(Looper.getMainLooper())
    /**
     * Both runnables are assigned in onViewCreated, and onStart and onDestroyView post or remove
     * them, so neither may run before the view has been created.
     */
    private lateinit var hideWashLabelVisibility: Runnable
    private lateinit var renewalQuarantine: Runnable

    /**
     * Menu flags read in onPrepareOptionsMenu. pageListener and showSectionData set them from the
     * adapter and then call invalidateOptionsMenu.
     */
    var shareable: Boolean = false
    var isMultiUserPlan: Boolean = false
    override val layoutId: Int = R.layout.fragment_coupons_wash
    override val menuRes: Int = R.menu.coupons_wash_menu


    /**
     * Last coupon list received. showError uses whether it is empty to choose between the full
     * error view and an alert.
     */
    var content: List<Coupon>? = null
    /**
     * Set by the refresh menu item, so the next network or generic error replaces the content with
     * the error view even while coupons are shown. It is cleared when that view appears.
     */
    var isHandRefresh = false

    var fullScreenDialog: Dialog? = null

    /**
     * True from a successful store scan until showNoUpsellingError or setWashProcessStatus clears
     * it. While it is true, checkRenewalState asks for nothing.
     */
    var isWashingProcess = false
    /**
     * Set once the failed-renewal sheet has been handled, after which the quarantine runnable
     * skips its renewal check.
     */
    var isRenewalDialogShowed = false

    /**
     * initPageSelected, selectedCouponId and selectedScheduleId drive the one-time jump to a
     * chosen coupon in showSectionData.
     */
    var initPageSelected = false
    var selectedCouponId: Long? = null
    var selectedScheduleId: Int? = null
    var continueScan = true

    /**
     * Server id of the store being washed at, set by the confirmation sheets. usageCode and
     * loadStoreThenCheckBeacon send no request while it is null.
     */
    private var storeId: Long? = 0
        get() = field
        set(value) {
            field = value
        }

    /**
     * Both adapters are built in onCreate, so the same instances, with their items and selection,
     * outlive a recreated view.
     */
    lateinit var couponAdapter: CouponsAdapter

    lateinit var optionsAdapter: OptionsAdapter

    /**
     * Contact Us from the error sheet goes back to home first.
     */
    private val navOptionsPopHome = NavOptions.Builder().setPopUpTo(R.id.home, false).build()

    /**
     * The coupon card's start button opens the store scanner through this. A scan at the store
     * starts the wash: one location fix, then the nearest store within reach.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Marks the wash as running, which keeps checkRenewalState quiet while the location
            // and store lookups run, and shows progress at once.
            isWashingProcess = true
            showProgress(true)
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            // Updates arrive on the main looper at a LocationResultCallback that is handed both
            // this fragment and the client.
            fusedLocationClient.requestLocationUpdates(
                LocationRequest.create(),
                LocationResultCallback(this, fusedLocationClient),
                Looper.getMainLooper()
            )
        }
    }

    /**
     * The one bottom sheet tracked by setCurrentDialog; it returns to null when that sheet is
     * dismissed.
     */
    internal var currentDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        couponAdapter = CouponsAdapter(this)
        optionsAdapter = OptionsAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told its view is gone only when the fragment itself is destroyed;
        // onDestroyView only clears its disposables.
        presenter.onDestroyView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // vpCoupons is a synthetic view lookup that can be null here, so the page callback is
        // unregistered only while the pager exists.
        if (vpCoupons != null) {
            vpCoupons.unregisterOnPageChangeCallback(pageListener)
        }
        // Removes pending label-hide and quarantine callbacks so neither runs after the view is
        // gone.
        handler.removeCallbacks(hideWashLabelVisibility)
        handler_renewal_quarantine.removeCallbacks(renewalQuarantine)

        presenter.clearDisposables()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {

            // Opens member management for the subscription of the coupon on the visible page; the
            // item is only visible while that coupon is a multi-user plan.
            R.id.addMember -> {
                startActivity(
                    Intent(context, AddMembersActivity::class.java).putExtra(
                        "subscriptionId",
                        couponAdapter.items[vpCoupons.currentItem].subscriptionId
                    )
                )
                true
            }

            R.id.share -> {

                presenter.onShareClicked(couponAdapter.items[vpCoupons.currentItem])
                true
            }

            R.id.refreshWash -> {

                // isHandRefresh makes the next error show the full error view. Progress is shown
                // before the request starts.
                showProgress(true)
                isHandRefresh = true
                presenter.onRefreshClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Refresh is always offered; share and add-member follow the flags for the current page.
        menu.findItem(R.id.refreshWash).isVisible = true
        menu.findItem(R.id.share)?.isVisible = shareable
        menu.findItem(R.id.addMember)?.isVisible = isMultiUserPlan
    }

    override fun onStart() {
        super.onStart()
        // A flag set after a successful payment-method update starts a one-minute quarantine. The
        // flag is consumed here, the start time is stored so a recreated view can resume the
        // countdown, and renewalQuarantine is posted to end it.
        if (RenewalFailedChecker.isRenewalUpdatedSuccessfully) {
            RenewalFailedChecker.isRenewalUpdatedSuccessfully = false
            isRenewalPaymentMethodSuccessfullyUpdated = true

            // Both ends use the same clock, GMT minus four hours, that onViewCreated uses when it
            // reads the stored time back. Their difference is always 60,000 ms.
            val initialDatetime = ZonedDateTime.now(ZoneId.of("GMT")).minusHours(4)
            val tempData = initialDatetime.plusMinutes(1)

            val pref = requireContext().getSharedPreferences("circleK", Context.MODE_PRIVATE)
            pref.edit().run {
                putString("renewalQuarantineTimestamp", initialDatetime.toString())
                apply()
            }

            val until = ChronoUnit.MILLIS.between(initialDatetime, tempData)
            handler_renewal_quarantine.postDelayed(renewalQuarantine, until)
        }
        // Hides the progress that onViewCreated turns on.
        showProgress(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgress(true)

        showBottomNavigation(true)

        // Bound to the view lifecycle and kept disabled until the share panel opens; see
        // updateShareDialogBy.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, dismissShareDialogCallback)

        btnViewErrorRefresh.text = AppStrings.refresh
        btnViewErrorRefresh.setOnClickListener {
            presenter.onRefreshClicked()
        }

        title?.text = AppStrings.shareCouponTitle
        text?.text = AppStrings.shareCouponDescription
        shareCoupon?.text = AppStrings.send
        phoneNumber?.hint = AppStrings.labelPhoneNumber

        phoneNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // the share button needs at least 7 non-blank characters
                s?.let {
                    // For example, "  123456 " trims to six characters and leaves Send disabled,
                    // while "5551234" enables it.
                    shareCoupon.isEnabled = it.trim().length >= 7
                }
            }
        })
        phoneNumber?.setTransformationMethod()

        // The pager and share panel are wired only when the layout contains the pager.
        if (vpCoupons != null) {
            vpCoupons.adapter = couponAdapter
            vpCoupons.registerOnPageChangeCallback(pageListener)
            // Tab indicators follow the pager through the given strategy object.
            TabLayoutMediator(tbCoupons, vpCoupons, CouponsWashFragmentTabStrategy.INSTANCE).attach()
            // Neighbour pages are shifted by half the title padding per page and shrunk
            // vertically. At position 1 a page moves left by that amount and is scaled to 0.75 of
            // its height; at position 0 it is untouched.
            pageTransformer.addTransformer { page, position ->
                page.translationX = -page.resources.getDimensionPixelSize(R.dimen.pad_coupon_title_half)
                    .toFloat() * position
                page.scaleY = 1 - 0.25f * abs(position)
            }
            vpCoupons.setPageTransformer(pageTransformer)

            // The panel starts hidden, which also turns the Back callback off.
            updateShareDialogBy(PanelState.HIDDEN)

            //noinspection deprecation
            slidingLayout.setFadeOnClickListener {
                // Tapping the faded area refreshes the coupons and closes the panel.
                presenter.onRefreshClicked()
                updateShareDialogBy(PanelState.HIDDEN)
            }
            v_transparent_overlay.setOnTouchListener { _, _ ->
                presenter.onRefreshClicked()
                updateShareDialogBy(PanelState.HIDDEN)
                // Returning false leaves the touch unconsumed, so views below the overlay still
                // receive it.
                false
            }

            shareCouponContainer.setOnClickListener {
                hideKeyboard()
            }

            slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View?, slideOffset: Float) {
                }

                // A collapsed panel is pushed on to hidden. Pager swipes are allowed only in the
                // collapsed or hidden state.
                override fun onPanelStateChanged(panel: View?,
                                                 previousState: PanelState,
                                                 newState: PanelState) {
                    if (newState == PanelState.COLLAPSED) {
                        hideKeyboard()
                        updateShareDialogBy(PanelState.HIDDEN)
                    }
                    vpCoupons.isUserInputEnabled =
                        newState == PanelState.COLLAPSED || newState == PanelState.HIDDEN
                }
            })
        }
        openContacts.setOnClickListener {
            openContacts()
        }
        shareCoupon.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                hideKeyboard()
                // The typed number goes to the country presenter first. Its phone value is read
                // only after that call and sent together with the coupon on the visible page.
                val phone = (phoneNumber.text.toString().trim())
                presenterCountry.onPhoneSelected(phone)
                presenter.onSubmitShareClicked(
                    couponAdapter.items[vpCoupons.currentItem],
                    presenterCountry.phone
                )
            }
        })
        presenterCountry.onViewCreated()


        // The runnables are built here because they touch views. onStart can post
        // renewalQuarantine because onViewCreated runs before onStart.
        hideWashLabelVisibility = Runnable {
            washCodeView.setVisible(false)
        }

        renewalQuarantine = Runnable {
            isRenewalPaymentMethodSuccessfullyUpdated = false
            // When the quarantine ends, the renewal state is checked again only for section 1, and
            // only if the failed-renewal sheet has not been shown yet.
            if ((!isRenewalDialogShowed) && (sectionId == 1L)) {
                presenter.checkRenewalState()
            }
        }

        // Resumes a quarantine started before this view existed; the value was written with
        // ZonedDateTime.toString, so ZonedDateTime.parse reads it back. Example: stored at T and
        // now T plus 20 s on the same shifted clock. T plus 1 min is still ahead, so the flag is
        // set and the runnable is posted 40,000 ms out; once the minute has passed, the flag is
        // cleared instead.
        val pref = requireContext().getSharedPreferences("circleK", Context.MODE_PRIVATE)
        val timestamp: String? = pref.getString("renewalQuarantineTimestamp", "")
        if (timestamp != "") {
            val initialDatetime = ZonedDateTime.now(ZoneId.of("GMT")).minusHours(4)
            val tempData = ZonedDateTime.parse(timestamp).plusMinutes(1)
            if (initialDatetime <= tempData) {
                isRenewalPaymentMethodSuccessfullyUpdated = true
                val until = ChronoUnit.MILLIS.between(initialDatetime, tempData)
                handler_renewal_quarantine.postDelayed(renewalQuarantine, until)
            } else {
                isRenewalPaymentMethodSuccessfullyUpdated = false
            }
        } else {
            isRenewalPaymentMethodSuccessfullyUpdated = false
        }
        // Runs after the quarantine state is settled, so a running quarantine suppresses this
        // check.
        checkRenewalState()
    }

    override fun onResume() {
        super.onResume()

        // Posted so the keyboard is hidden after the view has been laid out again.
        view?.post {
            hideKeyboard()
        }

        // Rechecks the label, which also hides it if its hour ran out while the screen was paused.
        showWashLabelIfNeeded()

    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The phone contact picker; its pick comes back as request 2025.
     */
    private fun openContacts() {
        startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 2025)
    }

    /**
     * Resets the share form to the first country code and an empty number before hiding the panel.
     */
    private fun hideSharePanel() {
        countryCodes.setSelection(0)
        phoneNumber.text.clear()
        updateShareDialogBy(PanelState.HIDDEN)
    }

    override fun showSharePanel(coupon: Coupon) {
        // Opening the panel expanded also pads the coupon list, hides the bottom navigation and
        // lets Back close the panel.
        updateShareDialogBy(PanelState.EXPANDED)
    }

    /**
     * The toolbar shows the logo with an empty title; the LiveData passed in is not displayed.
     */
    override fun showSectionName(sectionName: LiveData<String>) {
        (activity as MainActivity).setToolbarLogo(true)
        (activity as? AppCompatActivity)?.supportActionBar?.title = ""
    }

    override fun showCountryCodes(codes: List<CCPCountry>) {
        // Reuses the registration screen's adapter. A chosen row is passed to the country
        // presenter by its position.
        countryCodes.adapter = RegistrationFragment.CountriesAdapter(context!!, codes)
        countryCodes.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?,
                                        view: View?,
                                        position: Int,
                                        id: Long) {
                presenterCountry.onCountryCodeSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun showShareAlert(phone: String?) {
        // The coupon list is refreshed before the check for an attached context, so the refresh
        // happens even when no alert can be shown. The button only closes the alert.
        presenter.onRefreshClicked()
        val context = context ?: return
        AlertDialog.Builder(
            context,
            R.style.DefaultAlertDialogStyle
        ).apply {
            val msg: String = AppStrings.shareByUrlMessage
            setMessage(msg)

            setPositiveButton(
                AppStrings.continueButton
            ) { _, _ ->  }
            create().show()
        }
    }

    override fun showAlreadySharedAlert(coupon: Coupon) {
        presenter.onRefreshClicked()
        val context = context ?: return
        AlertDialog.Builder(
            context,
            R.style.DefaultAlertDialogStyle
        ).apply {
            // The message template is filled with the coupon's content id.
            val msg: String = AppStrings.sharedByAppMessage.format(coupon.contentId)
            setMessage(msg)

            setPositiveButton(
                AppStrings.continueButton
            ) { _, _ ->  }
            create().show()
        }
        // Unlike the other share alerts, this one also clears the form and hides the share panel.
        hideSharePanel()
    }

    override fun showCouldNotShareAlert(message: String?) {
        // Shakes the send button for one second through offsets of 35, 15 and 6 pixels on each
        // side, ending at 0, then shows the alert.
        AnimatorSet().apply {
            setDuration(1000L).playTogether(
                ObjectAnimator.ofFloat(
                    shareCoupon, "translationX",
                    0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f
                )
            )
            start()
        }
        val context = context ?: return
        AlertDialog.Builder(
            context,
            R.style.DefaultAlertDialogStyle
        ).apply {
            val msg: String = AppStrings.couldNotShare
            setMessage(msg)

            setPositiveButton(
                AppStrings.continueButton
            ) { _, _ ->  }
            create().show()
        }
    }

    /**
     * Runs on the view's queue; the wash sheet replaces any open sheet.
     */
    override fun showSuccessDialog(storeName: String,
                                   beverageName: String,
                                   date: String,
                                   scannedMessage: String?,
                                   gif: String) {
        // `gif` is the status key ("enterCode", "queued", "ready"): the wash sheet picks its image and
        // title by it.
        view?.post(ShowWashBottomSheetRunnable(this, storeName, date, scannedMessage, gif))
    }

    override fun setCountryCode(position: Int) {
        countryCodes.setSelection(position)
    }

    /**
     * Opens the sheet fully expanded rather than at its peek height.
     */
    fun setupDialogBehavior(dialog: BottomSheetDialog) {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        })
    }

    /**
     * Identifies the section; only section 1 repeats the renewal check when the quarantine ends.
     */
    abstract val sectionId: Long

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        // Observes with the view lifecycle, so updates stop with the view. Each emission replaces
        // the adapter's list, with null turned into an empty list, and redraws it whole.
        section.observe(viewLifecycleOwner, Observer {
            content = it ?: listOf()
            couponAdapter.items = it ?: listOf()
            couponAdapter.notifyDataSetChanged()
            // The coupon or schedule the screen was opened for is shown first, once.
            if (!initPageSelected && !it.isNullOrEmpty()) {
                // A coupon matches by content id or by schedule id. Example: content ids 5, 9 and
                // 12 with selectedCouponId 9 open page 1 without animation. With no match the
                // pager stays where it is, but the jump is still marked as done.
                val position = it.indexOfFirst { c -> c.contentId == selectedCouponId || c.scheduleId == selectedScheduleId }
                if (position >= 0) vpCoupons.setCurrentItem(position, false)
                initPageSelected = true
            }
            // The index is capped at the last item because the current page can lie past the end
            // of a shorter new list.
            isMultiUserPlan = couponAdapter.isMultiUserPlan(vpCoupons.currentItem.coerceAtMost(couponAdapter.items.lastIndex))
            activity?.invalidateOptionsMenu()
        })
    }

    override fun showError(throwable: Throwable) {
        showError(throwable) {}
    }

    /**
     * Network errors replace the content with the no-connection view only when nothing is shown
     * yet or the user asked for the refresh; otherwise they are dropped. Account and API errors go
     * to registration, consents or an alert whose text depends on the status code. Any other error
     * shows an alert over existing content, or the try-again view when there is none.
     */
    override fun showError(throwable: Throwable, callback: () -> Unit) {
        if (throwable is SocketTimeoutException || throwable is UnknownHostException || throwable is NoNetworkException) {
            if (content.isNullOrEmpty() || isHandRefresh) {
                errorView.setVisible(true)
                llCouponsContent.setVisible(false)
                ivViewErrorImage.setImageResource(R.drawable.ic_no_internet_connection)
                tvViewErrorMessage.text = AppStrings.noInternetError
                // Resetting here means only the error that follows a manual refresh counts as
                // manual. The add-member item is hidden while the error view is up.
                isHandRefresh = false
                isMultiUserPlan = false
                activity?.invalidateOptionsMenu()
            }
        } else if (throwable is NoUserException) {
            goToRegistration()
        } else if (throwable is ApiException) {
            // Codes "8" and "48" are routed to screens instead of an alert; the callback is passed
            // only to the alert.
            when (throwable.status.code) {
                "8" -> goToRegistration()
                "48" -> showConsents()
                else -> showErrorAlert(AppStrings.apiErrorMessage(throwable.status.code), callback)
            }
        } else {
            if (!content.isNullOrEmpty() && !isHandRefresh) {
                showErrorAlert(AppStrings.somethingWentWrong)
            } else {
                errorView.setVisible(true)
                llCouponsContent.setVisible(false)
                ivViewErrorImage.setImageResource(R.drawable.ic_try_again)
                tvViewErrorMessage.text = AppStrings.somethingWentWrong
                isHandRefresh = false
                isMultiUserPlan = false
                activity?.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Maps a reject code to a sheet title and message. Example: "UnitecBadRequest" is first folded
     * into "UnitecAnauthorized" and shows the failed-request texts, while an unlisted code shows
     * the generic scan error.
     */
    override fun showErrorDialog(rejectCode: String, customDialogText: String?) {
        // these codes are shown as a failed request
        val code = when (rejectCode) {
            "UnitecServiceUnavailable",
            "UnitecMethodNotAllowed",
            "UnitecBadRequest",
            "UnitecRequestTimeout" -> "UnitecAnauthorized"
            else -> rejectCode
        }

        val text: String
        val buttonText: String

        when (code) {
            "UnitecSiteOffline" -> {
                buttonText = AppStrings.drbErrorSiteOfflineHeader
                text = AppStrings.drbErrorSiteOffline
            }
            "UnitecMachineCommunicationFailure" -> {
                buttonText = AppStrings.drbErrorCommunicationFailureHeader
                text = AppStrings.drbErrorCommunicationFailure
            }
            "UnitecInternalServerError" -> {
                buttonText = AppStrings.drbErrorServerErrorHeader
                text = AppStrings.drbErrorServerError
            }
            "UnitecOperationTimeout" -> {
                buttonText = AppStrings.drbErrorOperationTimeoutHeader
                text = AppStrings.drbErrorOperationTimeout
            }
            "UnitecMachineConnectionDown" -> {
                buttonText = AppStrings.drbErrorKioskDownHeader
                text = AppStrings.drbErrorKioskDown
            }
            "UnitecAnauthorized" -> {
                buttonText = AppStrings.drbErrorFailedRequestHeader
                text = AppStrings.drbErrorFailedRequest
            }
            "UnitecMachineOOS" -> {
                buttonText = AppStrings.drbErrorKioskOssHeader
                text = AppStrings.drbErrorKioskOss
            }
            "MachineBusy" -> {
                buttonText = AppStrings.drbErrorKioskBusyHeader
                text = AppStrings.drbErrorKioskBusy
            }
            "DailyValidationsExceeded" -> {
                buttonText = AppStrings.scanDailyLimitHeader
                // Only the daily-limit case uses the server's text, falling back to the generic
                // message when that text is null.
                text = customDialogText ?: AppStrings.somethingWentWrong
            }
            "Unknown" -> {
                buttonText = AppStrings.scanErrorHeader
                text = AppStrings.somethingWentWrong
            }
            "UnitecBackupCodesNotEnabled" -> {
                buttonText = AppStrings.noBackupErrorHeader
                text = AppStrings.noBackupError
            }
            else -> {
                buttonText = AppStrings.scanErrorHeader
                text = AppStrings.somethingWentWrong
            }
        }

        // buttonText becomes the sheet's title, not a button label.
        bottomDialogError(text, buttonText)
    }

    @SuppressLint("InflateParams")
    fun bottomDialogError(text: String, buttonText: String?, sErrorStoreAvailability: String? = null) {
        setCurrentDialog(null)
        context?.let {
            val dialog = BottomSheetDialog(it)
            val view = dialog.layoutInflater.inflate(R.layout.bottom_sheet_scan_error, null)

            // The sheet takes 88% of the screen height; on a 2000 px display that is 1760 px.
            val dialogHeight = (it.resources.displayMetrics.heightPixels * 0.88).toInt()

            dialog.setContentView(
                view, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dialogHeight
                )
            )

            view.findViewById<TextView>(R.id.tvErrorTitle).text = buttonText
            view.findViewById<TextView>(R.id.tvErrorMessage).text = text
            // The store-availability path hides Contact Us.
            if (sErrorStoreAvailability == "errorStoreAvailability") {
                view.findViewById<Button>(R.id.btnContactUs).setVisible(false)
            }

            val errorImage = view.findViewById<ImageView>(R.id.scanSuccessCheckImageError)
            val btnContactUs = view.findViewById<Button>(R.id.btnContactUs)

            // Peek height is set once, from the first laid-out height, and the listener then
            // removes itself so later layouts do not change it.
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    dialog.behavior.peekHeight = view.height

                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

            view.findViewById<ImageView>(R.id.scanSuccessCloseImage).setOnClickListener {
                dialog.dismiss()
            }

            btnContactUs.setOnClickListener {
                dialog.dismiss()
                // Navigates with the pop-to-home options declared above.
                findNavController().navigate(R.id.contactUsProductsList, null, navOptionsPopHome)
            }

            setupDialogBehavior(dialog)

            // Closing the sheet, by either button or by swiping, refreshes the coupons.
            dialog.setOnDismissListener {
                presenter.onRefreshClicked()
            }

            dialog.show()
        }
    }




    /**
     * Shows the last wash code for one hour after its server timestamp and schedules its own
     * hiding. Example: timestamp 14:00 UTC, now 14:20 UTC, device offset minus five hours. Expiry
     * is 15:00 UTC, the label shows 09:00 local time, and the hide runnable is posted 2,400,000 ms
     * out.
     */
    private fun showWashLabelIfNeeded() {
        val pref = requireContext().getSharedPreferences("circleK", Context.MODE_PRIVATE)

        val washCode: String? = pref.getString("washCode", "")

        val timestamp: String? = pref.getString("timestamp", "")

        val storeName: String? = pref.getString("storeName", "")

        // If any of the three values is missing, the label is hidden.
        if (washCode != "" && timestamp != "" && storeName != "") {
            val currentDateTime = ZonedDateTime.now(ZoneId.of("GMT"))
            val offsetInSeconds = ZonedDateTime.now(Clock.systemDefaultZone()).offset.totalSeconds.toLong()
            // The server's timestamp is zone-less UTC ("yyyy-MM-dd'T'HH:mm:ss").
            val parsedDate = LocalDateTime.parse(timestamp).atZone(ZoneOffset.UTC)
            val expirationDate = parsedDate.plusHours(1)

            // True once the current time is past expiry, which hides the label.
            val checker = currentDateTime > expirationDate

            val formatter = DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm")

            if (!checker) {
                washCodeView.run {
                    this.setVisible(true)
                    val tWashCode = this.findViewById<TextView>(R.id.tvWashCode)
                    tWashCode.text = washCode

                    val dateTime = this.findViewById<TextView>(R.id.tvDateTime)
                    // Shifts the UTC time by the device's current offset for display.
                    dateTime.text = formatter.format(parsedDate.plusSeconds(offsetInSeconds))

                    val storeNameText = this.findViewById<TextView>(R.id.tvStoreName)
                    storeNameText.text = storeName

                    val showCodeHistory = this.findViewById<Button>(R.id.btnViewWashCodeHistory)

                    showCodeHistory.setOnClickListener {
                        findNavController().navigate(R.id.history_page)
                    }

                    showCodeHistory.text = AppStrings.viewHistory

                    val until = ChronoUnit.MILLIS.between(currentDateTime, expirationDate)
                    // Each call posts another hide aimed at the same expiry moment.
                    handler.postDelayed(hideWashLabelVisibility, until)
                }
            } else
                washCodeView.setVisible(false)
        } else {
            washCodeView.setVisible(false)
        }
    }

    /**
     * Picks the machine attribute before the store check. With none, the presenter's attribute is
     * left as it is; with one, it is taken without asking; with more, a sheet asks. The first
     * lambda passed to that sheet hides the share panel, and the second stores the choice and
     * continues.
     */
    fun selectMachineAttribute(attributes: List<StoreMachinesAttribute>) {
        when (attributes.size) {
            0 -> {
                loadStoreThenCheckBeacon()
            }
            1 -> {
                presenter.machineAttribute = attributes.first().id
                loadStoreThenCheckBeacon()
            }
            else -> {
                val attributeDialog = BottomDialogSelectMachineAttribute(requireContext(),
                    attributes,
                    { updateShareDialogBy(PanelState.HIDDEN) },
                    { selectedAttribute: String ->
                        presenter.machineAttribute = selectedAttribute
                        loadStoreThenCheckBeacon()
                    })
                attributeDialog.show()
                setCurrentDialog(attributeDialog)
            }
        }
    }

    /**
     * Does nothing without a `storeId`. The store status names the store's trigger types;
     * `LoadedStoreCallback` asks for the Bluetooth scan permission and goes on to the beacon check.
     */
    private fun loadStoreThenCheckBeacon() {

        if (storeId != null) {
            // The store's name (for the wash sheet and the code label) is looked up here, ahead of
            // `usageCode`: looked up beside it, a code answer arriving first went without it.
            presenter.getStoreNameById(storeId!!)
            presenter.getStoreStatus(storeId!!, LoadedStoreCallback(this))
        }
    }

    /**
     * Shows a loading sheet, with code or wash texts by type, and asks the presenter for the usage
     * code. The main-screen path sends only the wash-code flag, type, device id and trigger. The
     * other path also sends the selected coupon's bottom text, the store id and the program, and
     * prefers the option picked in the options sheet over the ids the presenter stored earlier.
     */
    fun usageCode(fromScanner: Boolean, bOnMainScreen: Boolean = false, bWashCode: Boolean = false, type: String = "Washbay") {
        if (type == "Washcode") {
            // The loading sheet becomes the tracked dialog, so the next setCurrentDialog closes
            // it.
            showPreparingDialog(AppStrings.loadingCodeHeader, AppStrings.loadingCodeMessage)
        } else {
            showPreparingDialog(AppStrings.loadingWashHeader, AppStrings.loadingWashMessage)
        }

        if (storeId != null) {

            if (bOnMainScreen) {
                presenter.usageCode(bWashCode, type, presenter.machineDeviceId, triggerType)
                // triggerType is consumed by this one request.
                triggerType = null
            } else {
                presenter.usageCode(
                    couponAdapter.selectedItem.bottomText,
                    storeId!!,
                    optionsAdapter.selectedItem?.id ?: presenter.upsellingId,
                    optionsAdapter.selectedItem?.machineProgramId
                        ?: presenter.machineProgramId, bWashCode, type,
                    presenter.machineDeviceId, triggerType
                )

                triggerType = null
            }

        }
    }


    /**
     * Asks the presenter for the renewal state unless a wash is in progress, the checker's update
     * flag is still set, or the one-minute quarantine is running.
     */
    fun checkRenewalState() {
        if (!isWashingProcess) {
            if ((!RenewalFailedChecker.isRenewalUpdatedSuccessfully) && (!isRenewalPaymentMethodSuccessfullyUpdated)) {
                presenter.checkRenewalState()
            }
        }
    }

    /**
     * Builds a loading sheet with a spinning button and tracks it as the current dialog. It cannot
     * be closed by Back or an outside tap, so it stays until setCurrentDialog replaces it or code
     * dismisses it.
     */
    private fun showPreparingDialog(tvLoadingTitleText: String, tvLoadingMessageText: String) {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(dialog.context).inflate(R.layout.bottom_sheet_preparing_wash, null)

        val spinningButton : CircularProgressButton = view.findViewById(R.id.spinningButton)
        spinningButton.startAnimation()
        spinningButton.saveInitialState()
        val title = view.findViewById<TextView>(R.id.tvLoadingTitle)
        title?.let {
            title.text = tvLoadingTitleText
        }

        val message = view.findViewById<TextView>(R.id.tvLoadingMessage)
        message?.let {
            message.text = tvLoadingMessageText
        }


        dialog.setContentView(view)
        dialog.setCancelable(false)


        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // The rounded background is used on Lollipop and later; older versions get a
            // transparent sheet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bottomSheet?.setBackgroundResource(R.drawable.bg_scan_success)
            } else {
                bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        dialog.show()

        setCurrentDialog(dialog)
    }

    @SuppressLint("InflateParams")
    override fun showBottomConfirmView(store: Store, plateNumber: PlateNumber?) {
        storeId = store.serverId

        context?.let {
            val dialog = BottomSheetDialog(it)
            val view = LayoutInflater.from(it).inflate(R.layout.bottom_sheet_wash_confirmation, null)

            dialog.setContentView(view)
            dialog.setCancelable(false)

            setCurrentDialog(dialog)

            dialog.setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bottomSheet?.setBackgroundResource(R.drawable.bg_scan_success)
                } else {
                    bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
                }
            }

            view.findViewById<TextView>(R.id.tvWashConfirmTitle).text = AppStrings.washConfirmationHeader
            view.findViewById<TextView>(R.id.tvWashConfirmStoreTitle).text = AppStrings.washConfirmationStore
            view.findViewById<TextView>(R.id.tvWashConfirmLicensePlateTitle).text = AppStrings.washConfirmationPlate

            view.findViewById<EditText>(R.id.etWashConfirmLicensePlate).hint = AppStrings.washConfirmationPlateIntroduction

            view.findViewById<TextView>(R.id.tvWashConfirmStore).text = store.name
            view.findViewById<EditText>(R.id.etWashConfirmLicensePlate).setText(plateNumber?.plateNumber)
            view.findViewById<EditText>(R.id.etWashConfirmLicensePlate).isEnabled = false
            view.findViewById<NumberPicker>(R.id.numberPickerLicencePlates).visibility = View.GONE
            view.findViewById<EditText>(R.id.etWashConfirmLicensePlate).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlueRaySpace))

            // The text must match the whole pattern: 1 to 14 characters, where the lookahead at
            // the start needs a second character that is a letter or digit. So "AB12" enables
            // Confirm, while "A" or "A-1" leaves it disabled.
            if (!(plateNumber != null && !plateNumber.plateNumber.isNullOrEmpty())) {
                val editText = view.findViewById<EditText>(R.id.etWashConfirmLicensePlate)
                editText.isEnabled = true
                val regex = "(?=.[a-zA-Z0-9]).{1,14}$"
                editText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        val enteredValue = p0.toString()
                        if (enteredValue != "") {
                            view.findViewById<CircularProgressButton>(R.id.btnWashConfirmation).isEnabled = enteredValue.matches(regex.toRegex())
                        } else {
                            view.findViewById<CircularProgressButton>(R.id.btnWashConfirmation).isEnabled = false
                        }
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                })
            } else view.findViewById<CircularProgressButton>(R.id.btnWashConfirmation).isEnabled = true

            view.findViewById<TextView>(R.id.btnWashConfirmCancel).text = AppStrings.cancel
            view.findViewById<TextView>(R.id.btnWashConfirmCancel).setOnClickListener {
                dialog.dismiss()
            }
            val btnWashView: CircularProgressButton = view.findViewById(R.id.btnWashConfirmation)
            btnWashView.text = AppStrings.confirm
            btnWashView.setOnClickListener {
                it?.let {
                    hideKeyboard()

                    // The plate is sent as typed, without the whitespace removal done in the
                    // entry-only sheet.
                    val plateNumber = view.findViewById<EditText>(R.id.etWashConfirmLicensePlate).text.toString()

                    btnWashView.isEnabled = false
                    btnWashView.startAnimation()

                    // The button is disabled while the request runs. On success, the check mark
                    // shows for 800 ms before the sheet closes and the store's upselling options
                    // are asked for. On failure, the button returns to its normal look.
                    presenter.selectPlate(plateNumber, true) {
                        btnWashView.isEnabled = true

                        if (it.status == Status.SUCCESS) {
                            btnWashView.doneLoadingAnimation(Color.WHITE, BitmapFactory.decodeResource(resources, R.drawable.ic_check_green))

                            btnWashView.postDelayed({
                                // currentDialog is this sheet, tracked since it was built, unless
                                // another sheet has replaced it during the 800 ms.
                                currentDialog?.dismiss()
                                // The upselling step receives the same store.
                                UpsellingOptionAction(this@CouponsWashFragment, store).invoke()

                                btnWashView.revertAnimation()
                            }, 800)
                        } else {
                            btnWashView.revertAnimation {
                                btnWashView.background = context?.getDrawable(R.drawable.roundcorner_ripple_edge4)
                            }
                        }
                    }
                }
            }

            dialog.show()
        }
    }

    @SuppressLint("InflateParams")
    override fun showBottomConfirmViewId(store: Store, numbers: List<Identifier>?) {
        storeId = store.serverId
        if (numbers.isNullOrEmpty()) {
            context?.let {
                val dialog = BottomSheetDialog(it)
                val view = LayoutInflater.from(it).inflate(R.layout.bottom_sheet_wash_enter_plate, null)

                dialog.setContentView(view)
                dialog.setCancelable(false)

                setCurrentDialog(dialog)

                dialog.setOnShowListener { dialogInterface ->
                    val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        bottomSheet?.setBackgroundResource(R.drawable.bg_scan_success)
                    } else {
                        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
                    }
                }

                view.findViewById<TextView>(R.id.tvWashConfirmTitle2).text = AppStrings.washConfirmationHeader
                view.findViewById<TextView>(R.id.tvWashConfirmStoreTitle2).text = AppStrings.washConfirmationStore
                view.findViewById<TextView>(R.id.tvWashConfirmLicensePlateTitle2).text = AppStrings.washConfirmationPlate

                view.findViewById<EditText>(R.id.etWashConfirmLicensePlate2).hint = AppStrings.washConfirmationPlateIntroduction

                view.findViewById<EditText>(R.id.etWashConfirmLicensePlate2).addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        // Any non-blank text enables Confirm.
                        view.findViewById<Button>(R.id.btnWashConfirmation2).isEnabled = !p0.isNullOrBlank()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                view.findViewById<TextView>(R.id.tvWashConfirmStore2).text = store.name

                view.findViewById<TextView>(R.id.btnWashConfirmCancel2).text = AppStrings.cancel

                view.findViewById<TextView>(R.id.btnWashConfirmCancel2).setOnClickListener {
                    dialog.dismiss()
                }

                val butLogin: Button = view.findViewById(R.id.btnWashConfirmation2)

                butLogin.text = AppStrings.confirm
                butLogin.setOnClickListener {
                    it?.let {
                        hideKeyboard()
                        val btnWashView: CircularProgressButton = view.findViewById(R.id.btnWashConfirmation2)
                        val etWashConfirmLicensePlate2: EditText = view.findViewById(R.id.etWashConfirmLicensePlate2)
                        var plateNumber = etWashConfirmLicensePlate2.text.toString()
                        // All whitespace, newlines included, is removed: "AB 12\n" is sent as
                        // "AB12".
                        plateNumber = plateNumber.replace("\n", "")
                        plateNumber = plateNumber.replace("\\s".toRegex(), "")
                        btnWashView.isEnabled = false
                        btnWashView.startAnimation()

                        // This sheet sends through selectListOfPlates, not selectPlate.
                        presenter.selectListOfPlates(plateNumber, true) {
                            btnWashView.isEnabled = true

                            if (it.status == Status.SUCCESS) {

                                btnWashView.doneLoadingAnimation(Color.WHITE, BitmapFactory.decodeResource(resources, R.drawable.ic_check_green))

                                btnWashView.postDelayed({
                                    currentDialog?.dismiss()
                                    UpsellingOptionAction(this@CouponsWashFragment, store).invoke()

                                    btnWashView.revertAnimation()
                                }, 800)
                            } else {
                                btnWashView.revertAnimation {
                                    btnWashView.background = context?.getDrawable(R.drawable.roundcorner_ripple_edge4)
                                }
                            }
                        }
                    }
                }

                dialog.show()
            }
        } else {
            context?.let {
                val dialog = BottomSheetDialog(it)
                val view = LayoutInflater.from(it).inflate(R.layout.bottom_sheet_wash_confirmation, null)

                dialog.setContentView(view)
                dialog.setCancelable(false)

                setCurrentDialog(dialog)

                dialog.setOnShowListener { dialogInterface ->
                    val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        bottomSheet?.setBackgroundResource(R.drawable.bg_scan_success)
                    } else {
                        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
                    }
                }

                view.findViewById<TextView>(R.id.tvWashConfirmTitle).text = AppStrings.washConfirmationHeader
                view.findViewById<TextView>(R.id.tvWashConfirmStoreTitle).text = AppStrings.washConfirmationStore
                view.findViewById<TextView>(R.id.tvWashConfirmLicensePlateTitle).text = AppStrings.washConfirmationPlate

                view.findViewById<EditText>(R.id.etWashConfirmLicensePlate).hint = AppStrings.washConfirmationPlateIntroduction

                view.findViewById<TextView>(R.id.tvWashConfirmStore).text = store.name

                if (numbers != null) {
                    view.findViewById<EditText>(R.id.etWashConfirmLicensePlate).setText(numbers[0].identifier)
                    view.findViewById<EditText>(R.id.etWashConfirmLicensePlate).isEnabled = false
                    // The prefilled identifier is locked, so Confirm starts enabled.
                    view.findViewById<CircularProgressButton>(R.id.btnWashConfirmation).isEnabled = true

                    // Picker value n maps to identifier n. With identifiers X, Y and Z the picker
                    // runs from 0 to 2, and choosing 2 writes Z into the locked field that Confirm
                    // sends.
                    val numberValues = ArrayList(numbers.map {
                        it.identifier
                    })

                    if (numberValues.size > 1) {
                        view.findViewById<NumberPicker>(R.id.numberPickerLicencePlates).visibility = View.VISIBLE
                        view.findViewById<NumberPicker>(R.id.numberPickerLicencePlates).minValue = 0
                        view.findViewById<NumberPicker>(R.id.numberPickerLicencePlates).maxValue = numberValues.size - 1
                        view.findViewById<NumberPicker>(R.id.numberPickerLicencePlates).displayedValues = numberValues.toTypedArray()
                        view.findViewById<NumberPicker>(R.id.numberPickerLicencePlates).setOnValueChangedListener { _, _, newVal ->
                            view.findViewById<EditText>(R.id.etWashConfirmLicensePlate).setText(numberValues[newVal])
                        }
                    } else {
                        view.findViewById<NumberPicker>(R.id.numberPickerLicencePlates).visibility = View.GONE
                    }
                } else {
                    val editText = view.findViewById<EditText>(R.id.etWashConfirmLicensePlate)
                    editText.isEnabled = true
                    val regex = "(?=.[a-zA-Z0-9]).{1,14}$"
                    editText?.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(p0: Editable?) {
                            val enteredValue = p0.toString()
                            if (enteredValue != "") {
                                view.findViewById<CircularProgressButton>(R.id.btnWashConfirmation).isEnabled = enteredValue.matches(regex.toRegex())
                            } else {
                                view.findViewById<CircularProgressButton>(R.id.btnWashConfirmation).isEnabled = false
                            }
                        }

                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        }
                    })
                }

                view.findViewById<TextView>(R.id.btnWashConfirmCancel).text = AppStrings.cancel
                view.findViewById<TextView>(R.id.btnWashConfirmCancel).setOnClickListener {
                    dialog.dismiss()
                }
                view.findViewById<CircularProgressButton>(R.id.btnWashConfirmation).text = AppStrings.confirm
                view.findViewById<CircularProgressButton>(R.id.btnWashConfirmation).setOnClickListener {
                    it?.let {
                        hideKeyboard()

                        val btnWashView: CircularProgressButton = view.findViewById(R.id.btnWashConfirmation)

                        val sPlateNumber = view.findViewById<EditText>(R.id.etWashConfirmLicensePlate).text.toString()

                        btnWashView.isEnabled = false
                        btnWashView.startAnimation()

                        presenter.selectListOfPlates(sPlateNumber, true) {
                            btnWashView.isEnabled = true
                            if (it.status == Status.SUCCESS) {

                                btnWashView.doneLoadingAnimation(Color.WHITE, BitmapFactory.decodeResource(resources, R.drawable.ic_check_green))

                                btnWashView.postDelayed({
                                    currentDialog?.dismiss()
                                    UpsellingOptionAction(this@CouponsWashFragment, store).invoke()

                                    btnWashView.revertAnimation()
                                }, 800)
                            } else {
                                btnWashView.revertAnimation {
                                    btnWashView.background = context?.getDrawable(R.drawable.roundcorner_ripple_edge4)
                                }
                            }
                        }
                    }
                }

                dialog.show()
            }
        }
    }


    override fun showCanNotAddIdentifier(message: String) {
        // Goes through showDialog, which also refreshes the coupons.
        showDialog(message)
    }

    override fun showServerErrorDialog() {
        // Posted to the view's queue so the alert is built on the main thread; nothing happens
        // once the view is gone.
        view?.post {
            showErrorAlert(AppStrings.somethingWentWrong)
        }
    }

    override fun setWashProcessStatus(status: Boolean) {
        isWashingProcess = status
    }

    override fun showScanScreen(id: Int?, machineProgramId: Int?,
                                attributes: List<StoreMachines>) {
        // Stores the chosen upselling ids in the presenter, where usageCode falls back to them,
        // then opens the code scanner under request 2024.
        presenter.upsellingId = id
        presenter.machineProgramId = machineProgramId
        startActivityForResult(Intent(context, CodeScannerActivity::class.java), 2024)
    }

    /**
     * With a single option, the machine's own attributes go to selectMachineAttribute and that
     * option's ids and name go straight to the presenter. With several, a sheet that cannot be
     * cancelled lists them. Its Confirm either opens the show-me sheet when the switch is on, or
     * stores the selected option's ids, clears the attribute and continues to the store check;
     * nothing continues when no option is selected.
     */
    fun selectCar(machineDeviceId: String?, options: List<UpsellingOptionsResponse>) {
        presenter.machineDeviceId = machineDeviceId
        if (options.size == 1) {
            selectMachineAttribute(
                options.first().storeMachines.find { it.machineDeviceId == machineDeviceId }?.availableAttributes
                    ?: listOf()
            )
            presenter.machineProgramId = options[0].machineProgramId
            presenter.upsellingId = options[0].id
            presenter.upsellingName = options[0].name
            return
        }

        context?.let {
            val dialog = BottomSheetDialog(it)
            val view = LayoutInflater.from(it).inflate(R.layout.bottom_sheet_options_dialog, null)

            dialog.setContentView(view)
            dialog.setCancelable(false)

            setCurrentDialog(dialog)

            val showMeSwitch = view.findViewById<SwitchCompat>(R.id.showMeSwitch)
            view.findViewById<TextView>(R.id.tvCouponsOptionsTitle).text = options[0].upsellingConfirmationMessage
            view.findViewById<TextView>(R.id.showMeTitle).text = AppStrings.messageToggle
            dialog.setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bottomSheet?.setBackgroundResource(R.drawable.bg_scan_success)
                } else {
                    bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
                }
            }

            view.findViewById<TextView>(R.id.tvCouponsOptionsCancel).text = AppStrings.cancel
            view.findViewById<TextView>(R.id.tvCouponsOptionsCancel).setOnClickListener {
                dialog.dismiss()
            }

            view.findViewById<CircularProgressButton>(R.id.btnCouponsOptionsConfirm).text = AppStrings.confirm
            view.findViewById<CircularProgressButton>(R.id.btnCouponsOptionsConfirm).setOnClickListener {
                // With the switch on, Confirm swaps this sheet for the show-me sheet, and the wash
                // does not continue from here.
                if (showMeSwitch.isChecked) {
                    currentDialog?.dismiss()

                    val showMeDialog = BottomSheetDialog(requireContext())
                    val viewShowMe = layoutInflater.inflate(R.layout.bottom_sheet_scan_choose_show_me, null)

                    viewShowMe.findViewById<TextView>(R.id.scanSuccessTitleShowMe).text = AppStrings.messageToggle
                    viewShowMe.findViewById<TextView>(R.id.tvShowMe).text = AppStrings.messageToggle

                    viewShowMe.findViewById<ImageView>(R.id.scanSuccessCloseImageShowMe).setOnClickListener {
                        showMeDialog.dismiss()
                    }
                    viewShowMe?.let {
                        showMeDialog.setContentView(it)
                    }

                    // The show-me sheet takes the options sheet's height as its peek height.
                    showMeDialog.behavior.peekHeight = view.height
                    showMeDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

                    showMeDialog.show()
                    setCurrentDialog(showMeDialog)
                } else {
                    currentDialog?.dismiss()
                    val currentOption = optionsAdapter.selectedItem
                    currentOption?.let {
                        presenter.upsellingId = it.id
                        presenter.machineAttribute = null
                        presenter.machineProgramId = it.machineProgramId
                        presenter.upsellingName = it.name ?: ""
                        loadStoreThenCheckBeacon()
                    }
                }
            }

            view.findViewById<RecyclerView>(R.id.rvCouponsOptions).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = optionsAdapter
            }

            // Sorted by program id ascending. The sorts are stable, so equal program ids keep the
            // descending id order from the first sort, and the last entry is preselected. Example:
            // (id 3, program 2), (id 7, program 1), (id 5, program 2) become 7/1, 5/2, 3/2, and
            // 3/2 is preselected.
            val sortedOptions = ArrayList(
                options.sortedByDescending { i -> i.id }
                    .sortedBy { i -> i.machineProgramId }
            )
            optionsAdapter.items = sortedOptions
            optionsAdapter.selectedPosition = sortedOptions.lastIndex
            optionsAdapter.notifyDataSetChanged()

            dialog.show()

        }
    }

    /**
     * When a tracked sheet holds a progress button (looked up as wash confirmation, then options
     * confirm, then touch confirm), showing progress spins that button and hiding progress does
     * nothing here. Otherwise the base class's progress handling is used.
     */
    override fun showProgress(isVisible: Boolean, message: String?) {

        currentDialog?.let {
            var showMeButton = it.findViewById<CircularProgressButton>(R.id.btnWashConfirmation)

            if (showMeButton == null) {
                showMeButton = it.findViewById<CircularProgressButton>(R.id.btnCouponsOptionsConfirm)
                if (showMeButton == null) {
                    showMeButton = it.findViewById<CircularProgressButton>(R.id.btnConfirmTouch)
                }
            }

            if (showMeButton != null) {
                if (isVisible) {
                    showMeButton.startAnimation()
                    showMeButton.saveInitialState()
                }
            } else super<BaseMvpFragment>.showProgress(isVisible, message)
        } ?: super<BaseMvpFragment>.showProgress(isVisible, message)
    }

    /**
     * Starts machine selection from a clean state by clearing every presenter choice left from an
     * earlier wash. Machines from all options are merged, one per device id.
     */
    override fun showUpsellingOptions(options: List<UpsellingOptionsResponse>, storeId: Long) {

        presenter.upsellingId = null
        presenter.machineAttribute = null
        presenter.machineProgramId = null
        presenter.machineDeviceId = null
        presenter.upsellingName = ""
        optionsAdapter.selectedItem = null

        val storeMachinesClone = options
                .map { it.storeMachines }
                .flatten()
                .distinctBy { it.machineDeviceId }
                .toMutableList()

        val availableCount = storeMachinesClone.count {
            it.status == "Available"
        }
        // With fewer than two available machines, the first merged machine decides which options
        // apply, and the first available device, or null, is used without asking. Example: device
        // A, not available, and device B, available, give a count of 1, so the options listing A
        // are passed with device id B.
        if (availableCount < 2) {
            val upsellingOptions = options
                    .filter {
                        it.storeMachines.any {
                            it.machineDeviceId == storeMachinesClone[0].machineDeviceId
                        }
                    }.toMutableList()

            val machineDeviceId = storeMachinesClone.firstOrNull {
                it.status == "Available"
            }?.machineDeviceId
            selectCar(machineDeviceId, upsellingOptions)
        } else {
            // With two or more available machines, a touch sheet gets all options, the merged
            // machines and a SelectCarFunction for this fragment; the last lambda hides the share
            // panel.
            val touchDialog = BottomDialogSelectTouch(requireContext(),
                    options,
                    storeMachinesClone,
                    SelectCarFunction(this),
                    {
                        updateShareDialogBy(PanelState.HIDDEN)
                    })
            touchDialog.show()
            setCurrentDialog(touchDialog)
        }
    }


    /**
     * Ends the wash attempt: the tracked sheet closes, and clearing isWashingProcess lets renewal
     * checks run again.
     */
    override fun showNoUpsellingError() {
        setCurrentDialog(null)
        showErrorAlert(AppStrings.scanNoUpsellingError)
        isWashingProcess = false
    }

    /**
     * Opens the first payment configuration's URL in the web screen, flagged as a renewal update.
     * Nothing happens when there is no configuration or the URL is empty.
     */
    override fun getPaymentConfigurationWebView(resp: GetPaymentConfigurationResponse) {
        val url = (resp.paymentConfigurations.firstOrNull() as PaymentConfigurationModel?)?.url ?: return
        if (url.isNotEmpty()) {
            this.findNavController().navigate(
                R.id.action_washFragment_to_WebFragment, bundleOf("url_id" to url, "isRenewalUpdateTask" to true), null
            )
        }
    }

    /**
     * Builds the failed-renewal sheet from the first payment method's title, and does nothing when
     * there is none. While the how-to screen is showing, a destination listener holding this
     * fragment is registered instead of the sheet.
     */
    override fun showRenewalFailedDialog(paymentMethods: List<PaymentMethod>?) {
        val title = paymentMethods?.firstOrNull()?.title ?: return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id != R.id.howToNavigateFragment) {
            // Checks run in order and the first match wins. A "VisaDebit" title already matches
            // "visa", and both give the same image.
            val imageUrl = when {
                title.contains("jcb", true) -> AppStrings.jcbImageUrl
                title.contains("visa", true) -> AppStrings.visaImageUrl
                title.contains("VisaDebit", true) -> AppStrings.visaImageUrl
                title.contains("amex", true) -> AppStrings.amexImageUrl
                title.contains("American Express", true) -> AppStrings.amexImageUrl
                title.contains("paypal", true) -> AppStrings.paypalImageUrl
                title.contains("discover", true) -> AppStrings.discoverImageUrl
                title.contains("mastercard", true) -> AppStrings.mastercardImageUrl
                title.contains("MASTER_CARD", true) -> AppStrings.mastercardImageUrl
                title.contains("DebitMasterCard", true) -> AppStrings.mastercardImageUrl
                else -> AppStrings.standardImageUrl
            }

            // the card number part: text after ": " without the provider name
            val providerNumber = when {
                // Longer names are tested before the names they contain (VisaDebit before visa,
                // DebitMasterCard before mastercard), so the whole provider word is removed.
                // Example: "Visa: 4242" gives "4242". A title without ": " keeps its whole text,
                // because substringAfter returns the input when the delimiter is missing.
                title.contains("jcb", true) ->
                    title.substringAfter(": ").replace("jcb", "", true).replace("  ", " ")
                title.contains("VisaDebit", true) ->
                    title.substringAfter(": ").replace("VisaDebit", "", true).replace("  ", " ")
                title.contains("visa", true) ->
                    title.substringAfter(": ").replace("visa", "", true).replace("  ", " ")
                title.contains("amex", true) ->
                    title.substringAfter(": ").replace("amex", "", true).replace("  ", " ")
                title.contains("American Express", true) ->
                    title.substringAfter(": ").replace("American Express", "", true).replace("  ", " ")
                title.contains("paypal", true) ->
                    title.substringAfter(": ").replace("paypal", "", true).replace("  ", " ")
                title.contains("discover", true) ->
                    title.substringAfter(": ").replace("discover", "", true).replace("  ", " ")
                title.contains("DebitMasterCard", true) ->
                    title.substringAfter(": ").replace("DebitMasterCard", "", true).replace("  ", " ")
                title.contains("mastercard", true) ->
                    title.substringAfter(": ").replace("mastercard", "", true).replace("  ", " ")
                title.contains("MASTER_CARD", true) ->
                    title.substringAfter(": ").replace("MASTER_CARD", "", true).replace("  ", " ")
                else ->
                    title.substringAfter(": ").trimStart().replace("  ", " ")
            }.replaceFirstChar { it.uppercase() }

            // For an unlisted provider, the name is the text before ":" in lower case with a
            // capital first letter, so "BANK CARD: 1234" gives "Bank card". Without a colon the
            // name is empty.
            val providerName = when {
                title.contains("jcb", true) -> getString(R.string.jcb)
                title.contains("visa", true) -> getString(R.string.visa)
                title.contains("VisaDebit", true) -> getString(R.string.visa)
                title.contains("amex", true) -> getString(R.string.amex)
                title.contains("American Express", true) -> getString(R.string.amex)
                title.contains("paypal", true) -> getString(R.string.paypal)
                title.contains("discover", true) -> getString(R.string.discover)
                title.contains("mastercard", true) -> getString(R.string.mastercard)
                title.contains("MASTER_CARD", true) -> getString(R.string.mastercard)
                title.contains("DebitMasterCard", true) -> getString(R.string.mastercard)
                title.contains(":") -> title.substringBefore(":").trim().lowercase(Locale.ROOT)
                    .replaceFirstChar { it.uppercase() }
                else -> ""
            }

            val view = layoutInflater.inflate(R.layout.bottom_sheet_subscription_failed, null)
            // The sheet is built only while an activity is attached, and its views are found
            // through the dialog after setContentView.
            if (activity != null) {
                val dialog = BottomSheetDialog(requireContext())
                dialog.setContentView(view)
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                dialog.show()

                view.findViewById<TextView>(R.id.tvSubscriptionFailedTitle).text = AppStrings.renewalFailedTitle
                view.findViewById<TextView>(R.id.tvSubscriptionFailedBody).text = AppStrings.renewalFailedBody

                val paymentMethodView = dialog.findViewById<View>(R.id.btnPaymentMethod)!!
                Glide.with(requireContext()).load(imageUrl)
                    .into(paymentMethodView.findViewById<ImageView>(R.id.ivProviderImage))
                paymentMethodView.findViewById<TextView>(R.id.tvProviderNumber).text = providerNumber
                paymentMethodView.findViewById<TextView>(R.id.tvProviderName).text = providerName
                paymentMethodView.setOnClickListener {
                    dialog.dismiss()
                }

                val updateButton = dialog.findViewById<Button>(R.id.btnUpdate)!!
                updateButton.text = AppStrings.updatePaymentButton
                // Update is handled by a listener given both the dialog and this fragment.
                updateButton.setOnClickListener(CouponsWashFragmentDialogClickListener14(dialog, this))

                val cancelButton = dialog.findViewById<TextView>(R.id.btnCancel)!!
                cancelButton.text = AppStrings.cancel
                cancelButton.setOnClickListener {
                    dialog.dismiss()
                }
            }
            // Set even when no activity was attached, so the quarantine runnable will not ask for
            // the renewal state again.
            isRenewalDialogShowed = true
        } else {
            findNavController().addOnDestinationChangedListener(CouponsWashFragmentDestinationListener(this))
        }
    }

    /**
     * Only the store-availability error is handled here; any other string shows nothing.
     */
    override fun showErrorDialog(error: String) {

        if (error == "errorStoreAvailability") {

            bottomDialogError(AppStrings.storeNotAvailableMessage, AppStrings.storeNotAvailable, error)

        }
    }

    /**
     * Keeps a single tracked sheet. The previous one is dismissed, and the new one clears the
     * field on dismissal only if it is still the tracked one, so a late dismissal of an older
     * sheet cannot clear a newer one. This replaces any dismiss listener the sheet already had,
     * and passing null just closes the current sheet.
     */
    fun setCurrentDialog(dialog: BottomSheetDialog?) {
        currentDialog?.dismiss()
        currentDialog = dialog
        dialog?.setOnDismissListener {
            if (currentDialog == dialog) {
                currentDialog = null
            }
        }
    }

    @SuppressLint("InflateParams")
    fun fullScreenDialog() {

        val view = layoutInflater.inflate(R.layout.fragment_wash_ready_to_wash, null)

        activity?.let { act ->

            fullScreenDialog = Dialog(act, R.style.DialogFullScreenTheme)

            fullScreenDialog?.let { dialog ->

                dialog.setContentView(view)

                view?.let { vw ->

                    vw.findViewById<TextView>(R.id.textViewReadyToWash).text = AppStrings.instructionsHeader
                    vw.findViewById<TextView>(R.id.textViewInstructions).text = AppStrings.instructionsTitle
                    vw.findViewById<TextView>(R.id.textViewInstruction1).text = AppStrings.instructions1
                    vw.findViewById<TextView>(R.id.textViewInstruction2).text = AppStrings.instructions2
                    vw.findViewById<TextView>(R.id.textViewInstruction3).text = AppStrings.instructions3
                    vw.findViewById<TextView>(R.id.textViewInstruction4).text = AppStrings.instructions4
                    vw.findViewById<TextView>(R.id.textViewInstruction5).text = AppStrings.instructions5

                    vw.findViewById<Button>(R.id.btnConfirm).text = AppStrings.ready
                    vw.findViewById<TextView>(R.id.btnCancel).text = AppStrings.cancel

                    val confirmButton = vw.findViewById<Button>(R.id.btnConfirm)
                    confirmButton.setOnClickListener {

                        fullScreenDialog?.dismiss()
                        usageCode(true, false, true)

                    }
                    val cancelButton = vw.findViewById<TextView>(R.id.btnCancel)
                    cancelButton.setOnClickListener {
                        fullScreenDialog?.dismiss()
                    }


                }

                setCurrentDialog(null)
                fullScreenDialog!!.show()
            }


        }
    }

    companion object {

        val BEACON_UUID = "4e64efb9-4be0-493d-9be8-dd35db3ba7ca"

        private val REGION_UNIQUE_IDS = listOf("1")

        private val REGION_FILE_NAME = CarwashUS.fileName
    }

    /**
     * Request 2026 closes the share panel whatever its result, and 2028 shows progress and
     * refreshes the coupons.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 2024: wash code scanner
        if ((requestCode == 2024) && (resultCode == Activity.RESULT_OK)) {
            // A scan that returns the "result scan" extra is marked as QR and goes through the
            // instruction screen. An OK without it requests the code through the main-screen path
            // at once.
            data?.getStringExtra("result scan")?.let {
                triggerType = "QR"
                fullScreenDialog()
            } ?: run {
                usageCode(true, bOnMainScreen = true, bWashCode = true)
            }
        }
        // Result code 1 asks for a wash code directly, with type Washcode.
        if ((requestCode == 2024) && (resultCode == 1)) {
            openedNext = true
            usageCode(true, type = "Washcode")
        }
        // 2025: contact picker
        if (requestCode == 2025 && resultCode == Activity.RESULT_OK) {
            // Spaces and dashes are removed, and a leading 00 becomes +, so "0049 123-456" becomes
            // "+49123456". Parsing with an empty region succeeds only for numbers in + form. On
            // success the country code and national number fill the form separately; otherwise the
            // first country is chosen and the number is shown without spaces or dashes.
            val phone: String? = Utils.extractPhoneNumber(context!!, data?.data)?.replace(" ", "")?.replace("-", "")
            val p = when {
                phone?.startsWith("00") == true -> phone.substring(2).let { "+$it" }
                else -> phone
            }
            if (PhoneNumberUtils.isGlobalPhoneNumber(p)) {
                val phoneUtil = PhoneNumberUtil.getInstance()
                try {
                    phoneUtil.parse(p, "").let {
                        presenterCountry.onCountryCodeSelected(it.countryCode.toString())
                        phoneNumber.setText(it.nationalNumber.toString())
                    }
                } catch (e: NumberParseException) {
                    presenterCountry.onCodeSelected(0)
                    phoneNumber.setText(phone)
                }
            } else {
                presenterCountry.onCodeSelected(0)
                phoneNumber.setText(phone)
            }
        }
        if (requestCode == 2026) {
            hideSharePanel()
        }
        if (requestCode == 2028) {
            showProgress(true)
            presenter.onRefreshClicked()
        }
    }

    /**
     * Refreshes the coupons, then shows the message in an untitled alert whose continue button
     * only closes it; sCode is not part of the alert.
     */
    fun showDialog(sMessageHeader: String? = null, sCode: String? = null) {
        presenter.onRefreshClicked()

        val baseContext = context ?: return

        AlertDialog.Builder(baseContext, R.style.DefaultAlertDialogStyle).apply {
            setTitle(null)
            setMessage(sMessageHeader)
            setPositiveButton(
                AppStrings.continueButton
            ) { _, _ ->
            }
            create().show()
        }
    }

    /**
     * Views are returned unchanged.
     */
    override fun restring(view: View): View {
        return view
    }


    /**
     * On each page change, the share and add-member flags are read for the new page and the menu
     * is rebuilt.
     */
    val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val isExpired = couponAdapter.frontStates[couponAdapter.items.getOrNull(position)?.contentId] == false
            shareable = couponAdapter.isShareable(position)
            isMultiUserPlan = couponAdapter.isMultiUserPlan(position)
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Created disabled. updateShareDialogBy enables it only while the panel is open, so at other
     * times Back goes to the normal handler.
     */
    private val dismissShareDialogCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            updateShareDialogBy(PanelState.HIDDEN)
        }
    }

    var pageTransformer = CompositePageTransformer()

    /**
     * Applies a panel state and its side effects. Collapsed or hidden removes the bottom padding,
     * shows the bottom navigation and stops intercepting Back. Any other state adds bottom padding
     * of 56 converted by Utils.toPx, hides the navigation and makes Back close the panel.
     */
    fun updateShareDialogBy(state: PanelState) {
        when (state) {
            PanelState.COLLAPSED, PanelState.HIDDEN -> {
                llCouponsContainer?.setPadding(0, 0, 0, 0)

                showBottomNavigation(true)

                dismissShareDialogCallback.isEnabled = false
            }
            else -> {

                llCouponsContainer?.setPadding(
                    0,
                    0,
                    0,
                    Utils.toPx(56, slidingLayout.context)
                )

                showBottomNavigation(false)

                dismissShareDialogCallback.isEnabled = true
            }
        }

        // The state is set on the container's next queue pass, after the padding change. Both
        // views are nullable synthetic lookups, so nothing happens once the view is gone.
        llCouponsContainer?.post {
            slidingLayout?.panelState = state
        }
    }
}
