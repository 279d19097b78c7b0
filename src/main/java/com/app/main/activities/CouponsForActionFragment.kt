/*
 * Shows a section's coupons as a paged list of cards that can flip to a back image, and handles
 * sharing the current coupon to a phone number through a sliding panel. The Moxy presenter calls
 * back through CouponsView, and the fragment observes the LiveData it receives, swaps between the
 * content, error and empty views, and drives progress. The adapter is created in onCreate and
 * attached in onViewCreated, so its remembered card sides outlive a destroyed view. The page
 * callback registered there is removed in onDestroyView. Whether the current page can be shared is
 * computed when a page is selected, stored in shareable and applied when the options menu is
 * rebuilt.
 */
package com.app.main.activities

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.app.base.BaseMvpFragment
import com.app.util.extensions.hideKeyboard
import com.app.carwashUS.main.HomeFragmentObserver
import com.app.util.extensions.setTransformationMethod
import com.app.util.extensions.setVisible
import com.app.util.extensions.share
import com.bumptech.glide.Glide
import com.circlek.BuildConfig
import com.circlek.R
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.network.NoUserException
import com.zalnetia.core.screens.main.CouponsForActionPresenter
import com.zalnetia.core.screens.main.CouponsView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Translations
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.wajahatkarim3.easyflipview.EasyFlipView

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.fragment_coupons.*

import moxy.presenter.InjectPresenter

/**
 * Subclasses must supply sectionId and actionSectionId, and may replace createAdapter or
 * onBackPressed.
 */
abstract class CouponsForActionFragment : BaseMvpFragment(), CouponsView {
    @InjectPresenter
    lateinit var presenter: CouponsForActionPresenter

    @LayoutRes
    override val layoutId = R.layout.fragment_coupons

    @MenuRes
    override val menuRes = R.menu.coupon

    /**
     * Content id of the coupon to open first, matched against Coupon.contentId; null means no
     * preselection.
     */
    var selectedCouponId: Long? = null
    /**
     * Whether the coupon on the current page may be shared; onPrepareOptionsMenu reads it to show
     * or hide the share item.
     */
    private var shareable: Boolean = false

    var initPageSelected = false
    abstract val sectionId: Long
    abstract val actionSectionId: Long

    /**
     * Set in onCreate from the "scheduleId" argument, or to -1 when the bundle lacks that key; it
     * stays null when the fragment has no arguments at all.
     */
    var selectedScheduleId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before any view exists, so it has to be ready when onViewCreated attaches it to
        // the pager.
        adapter = createAdapter()

        arguments?.run {
            // The class loader is set on the bundle before any value is read from it.
            classLoader = CouponsForActionFragment::class.java.classLoader
            selectedScheduleId = if (containsKey("scheduleId")) {
                getInt("scheduleId")
            } else {
                -1
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated; the safe call skips this when the pager
        // view cannot be found.
        couponsPager?.unregisterOnPageChangeCallback(pageListener)
    }

    fun hideError() {
        // The error view and the content layout are toggled as a pair, so only one of them shows.
        errorView.setVisible(false)
        contentLayout.setVisible(true)
    }

    fun showNoContentError() {
        errorView.setVisible(true)
        contentLayout.setVisible(false)
        ivViewErrorImage.setImageResource(R.drawable.ic_no_content)
        tvViewErrorMessage.text = AppStrings.noContentError
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the listed providers get the refresh button's label and listener set here; for any
        // other provider the button keeps what the layout gives it.
        if (BuildConfig.provider == "circlek" ||
            BuildConfig.provider == "sunshineg" ||
            BuildConfig.provider == "sprinttank" ||
            BuildConfig.provider == "applegreen" ||
            BuildConfig.provider == "carwashUS" ||
            BuildConfig.provider == "maxol" ||
            BuildConfig.provider == "jordbarpikene" ||
            BuildConfig.provider == "narvesen") {
            btnViewErrorRefresh.text = AppStrings.refresh
            btnViewErrorRefresh.setOnClickListener {
                hideError()
                presenter.onRefreshClicked()
            }
        }


        title?.text = AppStrings.shareCouponTitle
        text?.text = AppStrings.shareCouponDescription
        shareCoupon?.text = AppStrings.send
        // Two providers show the no-content error text in the empty view, and all others show the
        // plain no-content text.
        emptyView?.text = if (BuildConfig.provider == "jordbarpikene" || BuildConfig.provider == "maxol") {
            AppStrings.noContentError
        } else {
            AppStrings.noContent
        }

        phoneNumber?.hint = AppStrings.labelPhoneNumber

        phoneNumber?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The send button is enabled only while the number holds something besides
                // whitespace; "  " trims to empty and keeps it disabled.
                shareCoupon.isEnabled = !s?.trim().isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        phoneNumber?.setTransformationMethod()

        couponsPager?.let {
            it.adapter = adapter
            it.registerOnPageChangeCallback(pageListener)
            // Pages shrink vertically with their distance from the centre: position 0 gives scaleY
            // 1.0, position 0.5 gives 0.85 + 0.5 × 0.15 = 0.925, and a neighbour at 1 or -1 gives
            // 0.85.
            pageTransformer.addTransformer { page, position ->
                val r = 1 - Math.abs(position)
                page.scaleY = 0.85f + r * 0.15f
            }
            // The tab configurator is empty, so the indicator only mirrors the number of pages and
            // the current page.
            TabLayoutMediator(couponsIndicator, couponsPager) { _, _ -> }.attach()

            it.setPageTransformer(pageTransformer)
            // The share panel starts hidden, and tapping the faded area around it hides it again.
            slidingLayout.panelState = PanelState.HIDDEN
            slidingLayout.setFadeOnClickListener {
                slidingLayout.panelState = PanelState.HIDDEN
            }

            shareCouponContainer.setOnClickListener { hideKeyboard() }

            slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View?, slideOffset: Float) {
                }

                override fun onPanelStateChanged(panel: View?, previousState: PanelState?, newState: PanelState?) {
                    // A collapsed panel is turned straight into a hidden one, so the panel is
                    // either fully open or gone.
                    if (newState == PanelState.COLLAPSED) {
                        hideKeyboard()
                        slidingLayout.panelState = PanelState.HIDDEN
                    }

                    // The pager accepts swipes only when the reported state is COLLAPSED or HIDDEN.
                    // Every other state locks it to the current coupon.
                    couponsPager.isUserInputEnabled = (newState == PanelState.COLLAPSED || newState == PanelState.HIDDEN)
                }

            })

            openContacts.setOnClickListener {
                // The phone picker opens only when READ_CONTACTS is already granted. Otherwise the
                // permission is requested, and the grant callback passed here does nothing.
                if (checkPermissionIfNeed(listOf(Manifest.permission.READ_CONTACTS)) {}) {
                    startActivityForResult(
                        Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                        SELECT_PHONE_NUMBER_REQUEST
                    )
                }
            }

            shareCoupon.setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View) {
                    hideKeyboard()
                    // The coupon is looked up by the pager's current index in adapter.items, and
                    // the raw text of the phone field is sent with it.
                    presenter.onSubmitShareClicked(adapter.items[couponsPager.currentItem], phoneNumber.text.toString())
                }
            })
        }
    }

    /**
     * Callback of the latest permission request; a new request replaces it, and every result
     * clears it, so it runs at most once.
     */
    private var onPermissionsGranted: (() -> Unit)? = null

    /**
     * True when every permission is granted already. Otherwise they are requested and false is
     * returned; [onGranted] runs once the user grants them all.
     */
    fun checkPermissionIfNeed(permissions: List<String>, onGranted: () -> Unit): Boolean {
        // Only permissions not yet granted are requested: if two are asked and one is granted, a
        // one-element array reaches requestPermissions.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return true
        onPermissionsGranted = onGranted
        requestPermissions(missing.toTypedArray(), PERMISSIONS_REQUEST)
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The callback runs only for this request code and only when every result is a grant. An
        // empty result array, which Android delivers for a cancelled request, counts as refused.
        if (requestCode == PERMISSIONS_REQUEST && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onPermissionsGranted?.invoke()
        }
        // Cleared whatever the request code, so a result for another request also drops the
        // pending callback.
        onPermissionsGranted = null
    }

    /**
     * Back press handed on to the hosting activity.
     */
    open fun onBackPressed() {
        activity?.onBackPressed()
    }

    open fun createAdapter(): CouponsAdapter {
        // context!! throws if the fragment is not attached; onCreate calls this while it is
        // attached.
        return CouponsAdapter(context!!)
    }

    private fun hideSharePanel() {
        // The typed number is cleared before hiding, so the panel opens empty next time.
        phoneNumber.text.clear()
        slidingLayout.panelState = PanelState.HIDDEN
    }

    lateinit var adapter: CouponsAdapter
    private var pageTransformer = CompositePageTransformer()

    override fun showSectionName(sectionName: LiveData<String>) {
        // Tied to the view lifecycle so title updates stop with the view; a null section name
        // falls back to the translated "coupons" string.
        sectionName.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                (activity as AppCompatActivity).supportActionBar?.title = it
            } else {
                (activity as AppCompatActivity).supportActionBar?.title = Translations.getString("coupons")
            }
        })
    }

    var content: List<Coupon>? = null

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        // Fills the pager, shows the no-content view for an empty section and preselects the
        // coupon or schedule asked for.
        section.observe(viewLifecycleOwner, HomeFragmentObserver(this))
    }

    private fun choseSelectedPageFromList() {
        if (!initPageSelected) {
            showNoContentError()
            initPageSelected = true
            selectedCouponId?.let { selectedCoupon ->
               content?.let {
                   it.withIndex()
                       .firstOrNull { couponIndexValue -> couponIndexValue.value.contentId == selectedCoupon }
                       ?.let { coupon -> couponsPager.setCurrentItem(coupon.index, false) }
               }
            }

            endProgress()
        }
    }

    /**
     * Ends progress and adds a back callback bound to this fragment's lifecycle. On a back press
     * the callback first disables itself and then forwards to the activity. Because it is disabled
     * by then, the dispatcher passes that press on to the next handler instead of coming back
     * here.
     */
    private fun endProgress() {
        showProgress(false)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                onBackPressed()
            }
        })
    }

    val pageListener = object : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (adapter.frontStates[adapter.items[position].contentId] == false) {

            }

            // True only for the Shareable and ShareAndCare types, compared by enum name with the
            // coupon's shareType string; an empty item list gives false.
            shareable = if (adapter.items.isNullOrEmpty()) {
                false
            } else {
                Coupon.ShareType.Shareable.name == adapter.items[position].shareType
                        || Coupon.ShareType.ShareAndCare.name == adapter.items[position].shareType
            }

            // Rebuilding the menu makes onPrepareOptionsMenu apply the new shareable value.
            activity?.invalidateOptionsMenu()
        }
    }

    override fun showError(throwable: Throwable) {

        // For providers outside this list the error is dropped here.
        if (BuildConfig.provider == "circlek" ||
            BuildConfig.provider == "sunshineg" ||
            BuildConfig.provider == "sprinttank" ||
            BuildConfig.provider == "applegreen" ||
            BuildConfig.provider == "carwashUS" ||
            BuildConfig.provider == "narvesen") {
            // Network failures and any unrecognised throwable replace the content with an error
            // view. A missing user goes to registration. API errors branch on their status code
            // string: one code leads to registration, one to consents, and any other shows a
            // translated message built from that code.
            when (throwable) {
                is SocketTimeoutException, is UnknownHostException, is NoNetworkException -> {
                    errorView.setVisible(true)
                    contentLayout.setVisible(false)
                    ivViewErrorImage.setImageResource(R.drawable.ic_no_internet_connection)
                    tvViewErrorMessage.text = AppStrings.noInternetError
                }
                is NoUserException -> goToRegistration()
                is ApiException -> {
                    when (throwable.status.code) {
                        "8" -> goToRegistration()
                        "48" -> showConsents()
                        else -> showMessage(AppStrings.apiErrorMessage(throwable.status.code))
                    }
                }
                else -> {
                    errorView.setVisible(true)
                    contentLayout.setVisible(false)
                    ivViewErrorImage.setImageResource(R.drawable.ic_try_again)
                    tvViewErrorMessage.text = AppStrings.somethingWentWrong
                }
            }
        }
    }

    override fun showProgress(visible: Boolean, message: String?) {
        progressBar?.setVisible(visible)
        // An empty click listener makes the progress overlay take taps, so views beneath it cannot
        // be clicked while it shows.
        progressBar?.setOnClickListener { }
    }


    override fun restring(layout: View): View {
        // The layout is returned unchanged, and no strings are replaced here.
        return layout
    }

    override fun showShareAlert(url: String?) {
        // Returns without a dialog when the fragment is detached. The OK button shares
        // url.toString(), so a null url is shared as the text "null".
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(AppStrings.shareByUrlTitle)
            .setMessage(AppStrings.shareByUrlMessage)
            .setPositiveButton(AppStrings.ok) { dialog, which ->
                requireContext().share(url.toString())
            }
            .show()
    }

    override fun showSharePanel(coupon: Coupon) {
        // The coupon passed in is not kept; the one sent is read again from the current page when
        // the send button is pressed.
        slidingLayout.panelState = PanelState.EXPANDED
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_PHONE_NUMBER_REQUEST && resultCode == Activity.RESULT_OK) {
            // Every non-digit is stripped from the picked number, so "+1 (234) 567-89" becomes
            // "123456789".
            phoneNumber.setText(Utils.extractPhoneNumber(context!!, data?.data)
                ?.replace(Pattern.compile("[^0-9]").toRegex(), ""))
        }

        // Any result for request code 2026 hides and clears the share panel, whatever its result
        // code.
        if (requestCode == 2026) {
            hideSharePanel()
        }
    }

    /**
     * Holds the coupons and, per contentId, which side of each card was last shown, so a card
     * keeps that side when its holder is recycled and rebound. Subclasses may replace how each
     * side is bound, which cards may flip and how sides are recorded.
     */
    open class CouponsAdapter(protected val context: Context) : RecyclerView.Adapter<ViewHolder>() {

        var items: List<Coupon> = emptyList()

        /**
         * contentId maps to true for the front and false for the back; nothing here removes
         * entries, so a coupon that leaves items and comes back keeps its side.
         */
        var frontStates: HashMap<Long, Boolean> = hashMapOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.list_item_coupon, parent, false)
            )

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val coupon = items[position]

            bindFrontSide(coupon, holder)

            // A card without a back side is bound front only, and its flip view is disabled.
            if (canFlip(coupon)) {
                bindBackSide(coupon, holder)
                holder.flipView.isEnabled = true
            } else {
                holder.flipView.isEnabled = false
            }


            // A tap flips only cards that can flip and records the side now showing.
            holder.itemView.setOnClickListener {
                if (canFlip(coupon)) {
                    holder.flipView.flipTheView()
                    onCurrentSideChanged(coupon, holder.flipView.isFrontSide)
                }
            }

            // A recycled holder may show the other side, so it is flipped to the remembered one.
            // On the first bind, the front is recorded and the holder is flipped to it too.
            val isFrontState = frontStates.getOrPut(coupon.contentId) { true }
            if (isFrontState != holder.flipView.isFrontSide) {
                holder.flipView.flipTheView()
                onCurrentSideChanged(coupon, holder.flipView.isFrontSide)
            }
        }

        open fun onCurrentSideChanged(coupon: Coupon, isFrontSide: Boolean) {
            frontStates[coupon.contentId] = isFrontSide
        }

        open fun bindFrontSide(item: Coupon, holder: ViewHolder) {
            Glide.with(context).load(item.topImageUrl).into(holder.topImage)
            holder.bottomImage?.let {
                Glide.with(it.context).load(item.barcodeUrl).into(it)
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // backgroundColor must be a valid colour string such as "#RRGGBB".
            holder.topImage.setBackgroundColor(Color.parseColor(item.backgroundColor))
            holder.title?.text = item.topText
            holder.number?.text = item.bottomText
            holder.bottomText?.text = item.subText
        }

        open fun bindBackSide(item: Coupon, holder: ViewHolder) {
            holder.backImage?.run {
                Glide.with(context).load(item.backUrl).into(this)
            }

            holder.backImage?.setBackgroundColor(Color.parseColor(item.backgroundColor))
        }

        open fun canFlip(item: Coupon): Boolean {
            // A null or empty backUrl means the card has no back side.
            return !item.backUrl.isNullOrEmpty()
        }

    }

    companion object {
        private const val SELECT_PHONE_NUMBER_REQUEST = 2025
        private const val PERMISSIONS_REQUEST = 2027
    }

    /**
     * flipView and topImage must exist in the item layout; the nullable views may be missing, and
     * binding skips any that are.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flipView: EasyFlipView = view.findViewById(R.id.flipView)
        val topImage: ImageView = view.findViewById(R.id.topImage)
        val bottomImage: ImageView? = view.findViewById(R.id.bottomImage)
        val title: TextView? = view.findViewById(R.id.title)
        val number: TextView? = view.findViewById(R.id.number)
        val bottomText: TextView? = view.findViewById(R.id.bottomText)
        val backImage: ImageView? = view.findViewById(R.id.backImage)
        val scrollView: NestedScrollView? = view.findViewById(R.id.scrollView)
    }

    override fun showCouldNotShareAlert(reason: String?) {
        val c = shareCoupon
        // Shakes the send button sideways for one second, swinging ±35 px and settling through ±15
        // and ±6 back to 0. It then shows the reason, or the default failure message when the
        // reason is null.
        AnimatorSet().apply {
            duration = 1000
            playTogether(
                ObjectAnimator.ofFloat(
                    c,
                    "translationX",
                    0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f
                )
            )
        }.start()

        context?.let {
            AlertDialog.Builder(it)
                .setMessage(reason ?: AppStrings.shareFailMessage)
                .setPositiveButton(AppStrings.ok) { _, _ -> }
                .show()
        }
    }

    override fun showAlreadySharedAlert(coupon: Coupon) {
        // When the fragment is detached it returns before the dialog, so the share panel is not
        // hidden either. The message is formatted with the coupon's contentId.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(AppStrings.sharedByAppMessage.format(coupon.contentId))
            .setPositiveButton(AppStrings.ok) { dialog, which -> dialog.dismiss() }
            .create()
            .show()

        hideSharePanel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when {
            item.itemId == R.id.share -> {
                // Shares the coupon on the current page.
                presenter.onShareClicked(
                    adapter.items[couponsPager.currentItem]
                )
                true
            }

            item.itemId == R.id.refresh -> {
                // Refresh starts only when the network is available; otherwise the tap is still
                // consumed and nothing happens.
                if (Utils.isNetworkAvailable(context!!)) {
                    showProgress(true)
                    presenter.onRefreshClicked()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        // Posted so the check runs after the current main-thread work. If the empty view is
        // visible then, progress ends and the back callback is added.
        view?.post {
            if (emptyView.isVisible) {
                endProgress()
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The share item's visibility follows the shareable flag of the current page.
        menu.findItem(R.id.share)?.isVisible = shareable
    }


}
