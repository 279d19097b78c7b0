/*
 * Shows one section's coupons as swipeable flip cards in a ViewPager2 and lets the user send the
 * current coupon to a phone number from a sliding-up panel. The presenter hands over LiveData
 * through showSectionData and showSectionName. showSectionData fills the adapter, jumps to a
 * preselected coupon and works out whether the share menu item should be visible. Page changes and
 * onResume recompute the same shareable flag, and onPrepareOptionsMenu reads it after
 * invalidateOptionsMenu. Share actions go to the presenter, which answers through the show*Alert
 * and showSharePanel callbacks, while the adapter's frontStates map keeps each coupon's flip side
 * across recycled pages.
 */
package com.app.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.app.base.BaseMvpFragment
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setTransformationMethod
import com.app.util.extensions.setVisible
import com.bumptech.glide.Glide
import com.circlek.BuildConfig
import com.circlek.R
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.network.NoUserException
import com.zalnetia.core.screens.main.CouponsPresenter
import com.zalnetia.core.screens.main.CouponsView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.wajahatkarim3.easyflipview.EasyFlipView

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.fragment_coupons.*

import moxy.presenter.InjectPresenter

/**
 * Subclasses supply sectionId and can override createAdapter to change how coupons are bound.
 */
abstract class CouponsFragment : BaseMvpFragment(), CouponsView {

    /**
     * Each concrete subclass must provide the section this screen belongs to.
     */
    abstract val sectionId: Long

    /**
     * Called once from onCreate; the context!! means it must only run while the fragment is
     * attached.
     */
    open fun createAdapter(): CouponsAdapter {
        return CouponsAdapter(context!!)
    }

    /**
     * Binds each coupon into a flip card and remembers per coupon which side is showing.
     */
    open class CouponsAdapter(val context: Context) : RecyclerView.Adapter<ViewHolder>() {

        /**
         * Replaced as a whole by showSectionData, which then calls notifyDataSetChanged, so
         * nothing else needs to diff the list.
         */
        var items: List<Coupon> = listOf()

        /**
         * Keyed by contentId, true for front and false for back; a coupon with no entry counts as
         * front and gets one on its first bind.
         */
        var frontStates: HashMap<Long, Boolean> = HashMap()

        override fun getItemCount() = items.size

        /**
         * The parent is passed for layout params only; RecyclerView attaches the view itself, so
         * attachToRoot stays false.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_coupon, parent, false))
        }

        /**
         * Binds the front first, then the back if one exists, and finally brings the recycled flip
         * view to the side stored for this coupon.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            bindFrontSide(item, holder)

            // Without a back image URL the back is never bound and flipping is disabled, so the
            // card stays on its front.
            if (canFlip(item)) {
                bindBackSide(item, holder)
                holder.flipView.isEnabled = true
            } else {
                holder.flipView.isEnabled = false
            }

            // A new listener per bind ties the click to the coupon and holder currently in this
            // row, not to whatever the row showed before recycling.
            holder.itemView.setOnClickListener(CouponsAdapterClickListener(this, item, holder))

            // For example, a holder last used for a coupon left on its back, now bound to coupon 7
            // seen for the first time, stores true, differs from the view's back side, and is
            // flipped to the front.
            val isFrontState = frontStates.getOrPut(item.contentId) { true }
            if (isFrontState != holder.flipView.isFrontSide) {
                holder.flipView.flipTheView()
                // Recording the side after the flip keeps frontStates equal to what the view
                // shows.
                onCurrentSideChanged(item, holder.flipView.isFrontSide)
            }
        }

        /**
         * Overrides must still update frontStates (for example by calling super), because
         * onBindViewHolder and the page listener read it.
         */
        open fun onCurrentSideChanged(coupon: Coupon, isFrontSide: Boolean) {
            frontStates[coupon.contentId] = isFrontSide
        }

        /**
         * Flips and records the new side in one step so the map and the view cannot drift apart.
         */
        private fun flip(coupon: Coupon, view: EasyFlipView) {
            view.flipTheView()
            onCurrentSideChanged(coupon, view.isFrontSide)
        }

        /**
         * Fills the front: Glide loads the top image and barcode, and the three text views are set
         * when present.
         */
        open fun bindFrontSide(item: Coupon, holder: ViewHolder) {
            Glide.with(holder.topImage.context)
                .load(item.topImageUrl)
                .into(holder.topImage)
            // backgroundColor must be a string Color.parseColor accepts, such as "#RRGGBB", or
            // this call throws IllegalArgumentException.
            holder.topImage.setBackgroundColor(Color.parseColor(item.backgroundColor))
            // The barcode image and the text views are nullable in ViewHolder, so each is set only
            // when the item layout has it.
            holder.bottomImage?.let {
                Glide.with(it.context)
                    .load(item.barcodeUrl)
                    .into(it)
            }
            holder.title?.text = item.topText
            holder.number?.text = item.bottomText
            holder.bottomText?.text = item.subText
        }

        /**
         * A null or empty backUrl means there is no back side, e.g. "" gives false.
         */
        open fun canFlip(item: Coupon): Boolean {
            return !item.backUrl.isNullOrEmpty()
        }

        /**
         * Reached only when canFlip is true, and the !! requires the item layout to contain
         * backImage in that case.
         */
        open fun bindBackSide(item: Coupon, holder: ViewHolder) {
            Glide.with(context)
                .load(item.backUrl)
                .into(holder.backImage!!)
            holder.backImage?.setBackgroundColor(Color.parseColor(item.backgroundColor))
        }
    }

    /**
     * Finds the card's views once per holder.
     */
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * flipView and topImage are declared non-null, so the item layout must contain both; the
         * remaining views are optional.
         */
        var flipView: EasyFlipView = view.findViewById(R.id.flipView)
        var topImage: ImageView = view.findViewById(R.id.topImage)
        var bottomImage: ImageView? = view.findViewById(R.id.bottomImage)
        var title: TextView? = view.findViewById(R.id.title)
        var number: TextView? = view.findViewById(R.id.number)
        var bottomText: TextView? = view.findViewById(R.id.bottomText)
        var backImage: ImageView? = view.findViewById(R.id.backImage)
        var scrollView: NestedScrollView? = view.findViewById(R.id.scrollView)
    }

    /**
     * Created and injected by Moxy; the MVP callbacks of CouponsView come back from it.
     */
    @InjectPresenter
    lateinit var presenter: CouponsPresenter
    /**
     * Set in onCreate, before onViewCreated gives it to the pager and before any page callback
     * reads it.
     */
    lateinit var adapter: CouponsAdapter
    private var content: List<Coupon>? = null
    /**
     * Set by the caller before data arrives; showSectionData moves the pager to this coupon once
     * and then clears it.
     */
    var selectedCouponId: Long? = null
    /**
     * Read from the navigation arguments in onCreate.
     */
    var selectedScheduleId: Int? = null
    /**
     * Only onPrepareOptionsMenu reads this, so every change must be followed by
     * invalidateOptionsMenu.
     */
    private var shareable = false
    override val layoutId: Int = R.layout.fragment_coupons
    override val menuRes: Int = R.menu.coupon
    override fun restring(layout: View) = layout

    private var initPageSelected = false

    /**
     * On each selected page, a shareType of Shareable or ShareAndCare makes the coupon shareable;
     * any other value hides the share item.
     */
    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val isBackSide = adapter.frontStates[adapter.items[position].contentId] == false
            shareable = adapter.items.isNotEmpty() &&
                    (Coupon.ShareType.Shareable.name == adapter.items[position].shareType ||
                            Coupon.ShareType.ShareAndCare.name == adapter.items[position].shareType)
            // Asks the activity to rebuild the menu so onPrepareOptionsMenu applies the new flag.
            activity?.invalidateOptionsMenu()
        }
    }

    private var pageTransformer = CompositePageTransformer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in onViewCreated so the same adapter and its frontStates
        // survive view recreation.
        adapter = createAdapter()
        arguments?.let {
            selectedScheduleId = ActionsFragmentArgs.fromBundle(it).scheduleId
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the check to the view's message queue, so it runs after the rest of the
        // resume work has finished.
        view?.post {
            // refresh the share state of the currently shown coupon
            if (adapter.items.isNotEmpty()) {
                couponsPager?.let { pageListener.onPageSelected(it.currentItem) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These flavors get a working refresh button on the error view and the error-style empty
        // text; all other flavors get the plain empty text.
        if (BuildConfig.FLAVOR == "circlek" ||
            BuildConfig.FLAVOR == "sunshineg" ||
            BuildConfig.FLAVOR == "sprinttank" ||
            BuildConfig.FLAVOR == "carwashUS" ||
            BuildConfig.FLAVOR == "narvesen" ||
            BuildConfig.FLAVOR == "applegreen"
        ) {
            btnViewErrorRefresh.text = AppStrings.refresh
            btnViewErrorRefresh.setOnClickListener {
                presenter.onRefreshClicked()
            }
            (requireView().findViewById<TextView>(R.id.emptyView))?.text = AppStrings.noContentError
        } else {
            (requireView().findViewById<TextView>(R.id.emptyView))?.text = AppStrings.noContent
        }
        title?.text = AppStrings.shareCouponTitle
        text?.text = AppStrings.shareCouponDescription
        shareCoupon?.text = AppStrings.send
        requireView().findViewById<TextView?>(R.id.emptyView)?.text = AppStrings.noContent
        requireView().findViewById<EditText?>(R.id.phoneNumber)?.hint = AppStrings.labelPhoneNumber

        // The send button is enabled only when the trimmed number is not empty, so "   " keeps it
        // disabled.
        phoneNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                shareCoupon.isEnabled = !s?.trim().isNullOrEmpty()
            }
        })
        requireView().findViewById<EditText?>(R.id.phoneNumber)?.setTransformationMethod()

        // All pager, panel and share wiring sits inside this let, so none of it runs when the
        // layout has no couponsPager.
        couponsPager?.let { pager ->
            pager.adapter = adapter
            pager.registerOnPageChangeCallback(pageListener)
            // the tabs only serve as page indicators
            TabLayoutMediator(
                couponsIndicator, pager, CouponsFragmentLambda6.INSTANCE
            ).attach()

            // Both branches give scrollX = -|position| × width / 5: with a width of 1000, position
            // -0.5 and 0.5 both give -100, so a neighbouring page's content shifts by a fifth of
            // its width for each full page of offset.
            pageTransformer.addTransformer { page, position ->
                if (position < 0) {
                    page.scrollX = ((page.width * position) / 5).toInt()
                } else {
                    page.scrollX = ((-page.width * position) / 5).toInt()
                }
            }
            pager.setPageTransformer(pageTransformer)
            // The share panel starts hidden and opens only when showSharePanel expands it.
            slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            // Tapping the dimmed area closes the panel and clears the typed number.
            slidingLayout.setFadeOnClickListener {
                hideSharePanel()
            }
            shareCouponContainer.setOnClickListener {
                // consumes taps on the container so they don't reach the panel's fade area
            }

            // Keeps the panel and pager in step: a collapsed panel is turned into a hidden one,
            // and swiping depends on the panel state.
            slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {

                override fun onPanelSlide(panel: View?, slideOffset: Float) = Unit

                override fun onPanelStateChanged(
                    panel: View?,
                    previousState: SlidingUpPanelLayout.PanelState,
                    newState: SlidingUpPanelLayout.PanelState,
                ) {
                    // A collapsed panel counts as dismissed: the keyboard goes away and the panel
                    // is forced to HIDDEN, which calls this listener again with HIDDEN.
                    if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        hideKeyboard()
                        slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                    }
                    // Swiping is enabled only while newState is COLLAPSED or HIDDEN. Every other
                    // state, including EXPANDED, turns it off.
                    pager.isUserInputEnabled = (newState == SlidingUpPanelLayout.PanelState.COLLAPSED ||
                            newState == SlidingUpPanelLayout.PanelState.HIDDEN)
                }
            })

            // Opens a phone-contact picker; the chosen contact comes back in onActivityResult
            // under SELECT_CONTACT_REQUEST.
            openContacts.setOnClickListener {
                Intent(Intent.ACTION_PICK).also {
                    it.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                    startActivityForResult(it, SELECT_CONTACT_REQUEST)
                }
            }

            // Debounced so quick repeated taps do not send several share requests; it sends the
            // coupon on the current page and the typed number as it stands.
            shareCoupon.setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View?) {
                    hideKeyboard()
                    presenter.onSubmitShareClicked(
                        adapter.items[couponsPager.currentItem],
                        phoneNumber.text.toString()
                    )
                }
            })
        }
    }

    /**
     * The callback was registered in onViewCreated and refers to adapter and menu state, so it is
     * removed with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        couponsPager?.unregisterOnPageChangeCallback(pageListener)
    }

    /**
     * Share sends the coupon on the current page to the presenter. Refresh first checks the
     * network and shows progress; offline, only two flavors show a message and the rest do
     * nothing. Both items return true to mark the selection as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            presenter.onShareClicked(adapter.items[couponsPager.currentItem])
            return true
        } else if (item.itemId == R.id.refresh) {
            if (Utils.isNetworkAvailable(context!!)) {
                showProgress(true)
                presenter.onRefreshClicked()
            } else {
                if (BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "maxol") {
                    showMessage(AppStrings.errorNoNetworkConnection)
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles two results: a picked contact fills the phone field, and returning from the link
     * chooser closes the share panel.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_CONTACT_REQUEST && resultCode == Activity.RESULT_OK) {
            // Everything except digits is removed, so "+12 (345) 67-8" becomes "12345678".
            val phone = Utils.extractPhoneNumber(context!!, data?.data)
                ?.replace(Pattern.compile("[^0-9]").toRegex(), "")
            phoneNumber.setText(phone)
        }

        // This runs for any result code, so cancelling the chooser also closes the panel.
        if (requestCode == LINK_CONTENT_REQUEST) {
            hideSharePanel()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Shows or hides the share action according to the flag set by the page listener or
        // showSectionData.
        menu.findItem(R.id.share)?.setVisible(shareable)
    }

    /**
     * Returns without a dialog when detached. OK opens a chooser with ACTION_SENDTO carrying the
     * URL as both data and text, started for LINK_CONTENT_REQUEST so the panel closes when the
     * user returns.
     */
    override fun showShareAlert(url: String?) {
        AlertDialog.Builder(context ?: return)
            .setTitle(AppStrings.shareByUrlTitle)
            .setMessage(AppStrings.shareByUrlMessage)
            .setPositiveButton(AppStrings.ok) { _, _ ->
                startActivityForResult(
                    Intent.createChooser(Intent().apply {
                        action = Intent.ACTION_SENDTO
                        data = Uri.parse(url)
                        putExtra(Intent.EXTRA_TEXT, url)
                    }, AppStrings.shareCouponTitle), LINK_CONTENT_REQUEST
                )
            }
            .create()
            .show()
    }

    /**
     * Opening the panel makes the slide listener turn off pager swiping until the panel is
     * collapsed or hidden.
     */
    override fun showSharePanel(coupon: Coupon) {
        slidingLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    }

    /**
     * Shakes the send button with a decaying left-right movement over 1000 ms and then shows the
     * reason, or a default message when the reason is null.
     */
    override fun showCouldNotShareAlert(reason: String?) {
        val shareButton = shareCoupon
        val shake = ObjectAnimator.ofFloat(
            shareButton, "translationX",
            0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f
        )
        AnimatorSet().apply {
            duration = 1000
            playTogether(shake)
            start()
        }

        // The shake above runs even when detached; only the dialog is skipped when context is
        // null.
        AlertDialog.Builder(context ?: return)
            .setMessage(if (reason != null) reason else AppStrings.shareFailMessage)
            .setPositiveButton(AppStrings.ok) { _, _ -> }
            .create()
            .show()
    }

    /**
     * The message is built from sharedByAppMessage with the coupon's contentId filled in. When
     * context is null the early return also skips hiding the panel.
     */
    override fun showAlreadySharedAlert(coupon: Coupon) {
        AlertDialog.Builder(context ?: return)
            .setMessage(
                String.format(
                    AppStrings.sharedByAppMessage,
                    coupon.contentId
                )
            )
            .setPositiveButton(AppStrings.ok) { _, _ -> }
            .create()
            .show()
        hideSharePanel()
    }

    /**
     * Observed with viewLifecycleOwner, so this must be called after the view exists, and the
     * observer stops when the view is destroyed.
     */
    override fun showSectionData(section: LiveData<List<Coupon>>) {
        section.observe(viewLifecycleOwner) { list ->
            emptyView?.setVisible(list.isEmpty())
            // coupons arrived: an error view left by a failed load gives way to them
            if (list.isNotEmpty()) {
                errorView?.setVisible(false)
                contentLayout?.setVisible(true)
            }
            adapter.items = list
            adapter.notifyDataSetChanged()
            // Except in one flavor, the pager jumps straight to the preselected coupon without
            // animating.
            if (list.isNotEmpty() && BuildConfig.FLAVOR != "jordbarpikene") {
                selectedCouponId?.let { id ->
                    val selectedPosition = list.indexOfFirst { it.contentId == id }
                    couponsPager?.setCurrentItem(selectedPosition, false)
                }
            }
            if (list.isNotEmpty()) {
                // Keeps the index inside a list that may have shrunk: a pager on page 4 with a new
                // list of 3 items reads item 2.
                val current = couponsPager.currentItem.coerceAtMost(list.lastIndex)
                shareable = Coupon.ShareType.Shareable.name ==
                        adapter.items[current].shareType ||
                        Coupon.ShareType.ShareAndCare.name ==
                        adapter.items[current].shareType
                activity?.invalidateOptionsMenu()
            }
            // Cleared after every emission so later updates do not pull the pager back to the
            // preselected coupon.
            selectedCouponId = null
        }
    }

    override fun showSectionName(sectionName: LiveData<String>) {
        // Watches the section name for as long as the view lives.
        sectionName.observe(viewLifecycleOwner, HomeFragmentObserver(this))
    }

    /**
     * The section's name titles the toolbar in place of the logo.
     */
    fun initializeToolbarTitle(name: String?) {
        // The host must be a MainActivity, or this cast throws ClassCastException.
        val supportActionBar = (activity as MainActivity).supportActionBar
        if (supportActionBar != null) {
            supportActionBar.title = name
        }
        (activity as MainActivity).setToolbarLogo(false)
    }

    /**
     * Clearing the text first fires the text watcher, so the send button is disabled before the
     * panel hides.
     */
    fun hideSharePanel() {
        phoneNumber.text.clear()
        slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
    }

    /**
     * Only two groups of flavors are handled. The first shows errors on the error view or
     * navigates away, the second uses the base class handling, and any other flavor shows nothing.
     */
    override fun showError(throwable: Throwable) {
        when {
            BuildConfig.FLAVOR == "circlek" ||
                    BuildConfig.FLAVOR == "sunshineg" ||
                    BuildConfig.FLAVOR == "sprinttank" ||
                    BuildConfig.FLAVOR == "carwashUS" ||
                    BuildConfig.FLAVOR == "narvesen" ||
                    BuildConfig.FLAVOR == "applegreen" -> {
                // Timeout, unknown host and missing network share the no-internet view. A missing
                // user goes to registration, two specific API status codes go to registration or
                // consents, other API codes show a message, and anything else shows the generic
                // retry view.
                when (throwable) {
                    is SocketTimeoutException,
                    is UnknownHostException,
                    is NoNetworkException -> {
                        errorView.setVisible(true)
                        contentLayout.setVisible(false)
                        ivViewErrorImage.setImageResource(R.drawable.ic_no_internet_connection)
                        tvViewErrorMessage.text = AppStrings.noInternetError
                    }
                    is NoUserException -> goToRegistration()
                    is ApiException -> when (throwable.status.code) {
                        "8" -> goToRegistration()
                        "48" -> showConsents()
                        else -> showMessage(AppStrings.apiErrorMessage(throwable.status.code))
                    }
                    else -> {
                        errorView.setVisible(true)
                        contentLayout.setVisible(false)
                        ivViewErrorImage.setImageResource(R.drawable.ic_try_again)
                        tvViewErrorMessage.text = AppStrings.somethingWentWrong
                    }
                }
            }
            BuildConfig.FLAVOR == "jordbarpikene" ||
                    BuildConfig.FLAVOR == "maxol" ||
                    BuildConfig.FLAVOR == "narvesenLatvia" -> super.showError(throwable)
        }
    }

    /**
     * message is ignored here. The empty click listener makes the visible progress overlay take
     * taps, so they do not reach the views beneath it.
     */
    override fun showProgress(show: Boolean, message: String?) {
        progressBar?.setVisible(show)
        progressBar?.setOnClickListener {
            // swallows clicks while the progress overlay is shown
        }
    }

    companion object {
        /**
         * These two request codes let onActivityResult tell a contact pick apart from a return
         * from the share chooser.
         */
        private const val SELECT_CONTACT_REQUEST = 2025
        private const val LINK_CONTENT_REQUEST = 2026
    }

}
