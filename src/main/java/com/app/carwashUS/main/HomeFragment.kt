/*
 * Runs the home screen: a coupon carousel that advances itself, a pager showing two offers per
 * page, refer-friend cards, the nearest store, and an error view. The Moxy presenter calls the
 * HomeView methods with LiveData, and the fragment observes each one with viewLifecycleOwner.
 * Three emptiness flags feed a MediatorLiveData that, together with isHandRefresh, decides when
 * the error view replaces the content. refresh() and onResume request a location fix; the first
 * fix stops the updates and asks the presenter to load stores. A carousel tap opens the wash tab
 * with a temporary scheduleId, while an offer tap goes through presenter.openAction to the actions
 * screen at offerPosition.
 */
package com.app.carwashUS.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.app.carwashUS.base.BaseMvpFragment
import com.app.carwashUS.main.home.ReferFriendAdapter
import com.app.carwashUS.util.RedirectController
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setVisible
import com.app.widgets.RatioImageView
import com.bumptech.glide.Glide
import com.circlek.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnetia.core.carwashUS.screens.main.HomePresenter
import com.zalnetia.core.carwashUS.screens.main.HomeView
import com.zalnetia.core.carwashUS.screens.utils.visible
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.model.Sections
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.network.NoUserException
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.ceil
import moxy.presenter.InjectPresenter

/**
 * Implements HomeView, so the presenter drives the screen by calling the show/open methods below,
 * and the fragment reports taps back through presenter calls.
 */
class HomeFragment : BaseMvpFragment(), HomeView {

    /**
     * The toolbar menu whose instructions and refresh items are handled in onOptionsItemSelected.
     */
    override val menuRes = R.menu.home
    override val layoutId = R.layout.fragment_home

    /**
     * Moxy supplies this presenter, so it is not created here.
     */
    @InjectPresenter
    lateinit var presenter: HomePresenter
    /**
     * Created in onCreate and read by sliderRunnable to know where the carousel wraps around.
     */
    lateinit var adapter: HomeCouponsAdapter
    /**
     * Its items list is also what openCoupon(Coupon?) searches to turn a tapped offer into
     * offerPosition.
     */
    lateinit var twoCouponsAdapter: HomeTwoCouponsAdapter
    /**
     * Created in onViewCreated, so showReferFriendSection must not run before the view exists, or
     * this lateinit access throws.
     */
    lateinit var referFriendAdapter: ReferFriendAdapter

    /** The tapped offer's place among the offers, the page the offers' details open on. */
    private var offerPosition = 0

    /**
     * Set only by the toolbar refresh item; it lets an empty or failed load show the error view
     * once, and the code that shows that view resets it to false.
     */
    var isHandRefresh = false

    /**
     * Both are set up once in onCreate and outlive view recreation; the callback unregisters
     * itself after its first result.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    /**
     * Cleared before each new location request, so it stays null until a fix arrives; a null
     * LocationResult also leaves it null.
     */
    var lastLocation: Location? = null

    /**
     * Emptiness flags for the three content sections; a flag that was never set counts as empty in
     * isContentEmpty.
     */
    val isSubscriptionsEmpty = MutableLiveData<Boolean>()
    val isOffersEmpty = MutableLiveData<Boolean>()
    val isBottomEmpty = MutableLiveData<Boolean>()
    /**
     * True only when all three flags are true or unset; e.g. subscriptions false and the other two
     * unset gives false.
     */
    val isContentEmpty = MediatorLiveData<Boolean>()

    /**
     * Created with the thread that builds the fragment, normally the main thread, so the slider
     * runnable can touch views.
     */
    private var sliderHandler: Handler = Handler()

    /**
     * Moves the main carousel one page ahead and wraps to the first page after the last; with 3
     * coupons, page 2 goes to page 0.
     */
    private var sliderRunnable: Runnable = Runnable {
        if (requireView().findViewById<ViewPager2>(R.id.vp_coupons_pager) != null) {
            requireView().findViewById<ViewPager2>(R.id.vp_coupons_pager).let {
                val currentItem = it.currentItem
                val nextItem = if (currentItem == adapter.itemCount - 1) 0 else currentItem + 1
                it.setCurrentItem(nextItem, true)
            }
        }
    }

    /**
     * Every page selection, whether a swipe or the runnable's own setCurrentItem, cancels the
     * pending step and schedules another 2.5 s later. This keeps the carousel cycling, and a
     * manual swipe restarts the delay.
     */
    private val pageListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                sliderHandler.removeCallbacks(sliderRunnable)
                sliderHandler.postDelayed(sliderRunnable, 2500)
            }
        }
    /**
     * One transformer instance is shared by both pagers, so they get the same peek-and-scale look.
     */
    private var pageTransformer = CompositePageTransformer()

    /**
     * Backs the main carousel with one coupon per page.
     */
    inner class HomeCouponsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items: List<Coupon> = emptyList()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context!!)
                .inflate(R.layout.list_item_header_coupon_new, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as ViewHolder) {
                // Uses thumbUrl and falls back to topImageUrl when thumbUrl is null or empty.
                val imageUrl = if (items[position].thumbUrl.isNullOrEmpty()) {
                    items[position].topImageUrl
                } else {
                    items[position].thumbUrl
                }
                Glide.with(this@HomeFragment)
                    .load(imageUrl)
                    .into(image)
                // The coupon's backgroundColor is parsed as a colour string such as "#FF0000".
                itemView.setBackgroundColor(Color.parseColor(items[position].backgroundColor))
                // The listener reads items[position] when the tap happens, and opens the wash tab
                // through openCoupon(Int).
                itemView.setOnClickListener {
                    items[position].scheduleId.let { scheduleId ->
                        openCoupon(scheduleId)
                    }
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Holds the single image of a carousel page.
     */
    class ViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        val image: ImageView = root.findViewById(R.id.image)
    }

    /**
     * Holds the left and right halves of a two-offer page.
     */
    class DoubledViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        val itemLeft: FrameLayout = root.findViewById(R.id.item_left)
        val itemRight: FrameLayout = root.findViewById(R.id.item_right)
        val imageLeft: RatioImageView = root.findViewById(R.id.image_left)
        val imageRight: RatioImageView = root.findViewById(R.id.image_right)
    }

    /**
     * Puts the offers two to a page; taps go to the actions screen, not the wash tab.
     */
    inner class HomeTwoCouponsAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items: List<Coupon> = emptyList()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context!!)
                .inflate(R.layout.list_item_header_two_coupons, parent, false)
            return DoubledViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as DoubledViewHolder) {
                // Page p shows items 2p and 2p+1; with 5 offers, page 2 shows index 4 and the
                // right slot is null, and getOrNull keeps that from throwing.
                val leftCoupon = items.getOrNull(position * 2)
                val rightCoupon = items.getOrNull(position * 2 + 1)
                val leftImageUrl = leftCoupon?.thumbUrl
                val rightImageUrl = rightCoupon?.thumbUrl

                Glide.with(this@HomeFragment)
                    .load(leftImageUrl)
                    .into(imageLeft)

                Glide.with(this@HomeFragment)
                    .load(rightImageUrl)
                    .into(imageRight)

                // Only the right slot can be empty, on the last page of an odd count; its tap then
                // passes null, which openCoupon ignores.
                imageRight.setVisible(rightCoupon != null)

                // These resolve to the private openCoupon(Coupon?) overload because the argument
                // is a Coupon.
                itemLeft.setOnClickListener { openCoupon(leftCoupon) }
                itemRight.setOnClickListener { openCoupon(rightCoupon) }
            }
        }

        // Two coupons are shown per page
        override fun getItemCount() = ceil(items.size / 2.0).toInt()
    }

    /**
     * Runs once per fragment instance, so the adapters, location callback and mediator sources
     * survive view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        locationCallback = object : LocationCallback() {
            // Makes each request a one-shot: it keeps the newest fix, stops updates, then asks the
            // presenter for stores, which can use lastLocation.
            override fun onLocationResult(locationResult: LocationResult?) {
                lastLocation = locationResult?.lastLocation
                fusedLocationClient.removeLocationUpdates(locationCallback)
                presenter.loadStores()
            }
        }
        adapter = HomeCouponsAdapter()
        twoCouponsAdapter = HomeTwoCouponsAdapter()
        // Each source recomputes from all three flags, so a change in any one section updates
        // isContentEmpty.
        isContentEmpty.addSource(isSubscriptionsEmpty) { value ->
            isContentEmpty.value =
                (value ?: true) && (isOffersEmpty.value ?: true) && (isBottomEmpty.value ?: true)
        }
        isContentEmpty.addSource(isOffersEmpty) { value ->
            isContentEmpty.value =
                (value ?: true) && (isSubscriptionsEmpty.value ?: true) && (isBottomEmpty.value
                    ?: true)
        }
        isContentEmpty.addSource(isBottomEmpty) { value ->
            isContentEmpty.value = (value ?: true) && (isSubscriptionsEmpty.value ?: true) && (
                    isOffersEmpty.value ?: true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping a refer-friend card opens the section it names.
        referFriendAdapter = ReferFriendAdapter(HomeSectionClickListener(this))
        // The refer-friend pager gets its adapter before any LiveData from showReferFriendSection
        // can reach it.
        requireView().findViewById<ViewPager2>(R.id.referFriendPager).adapter = referFriendAdapter

        hideKeyboard()
        showBottomNavigation(true)
        // The empty view starts hidden on each new view.
        requireView().findViewById<TextView>(R.id.circlek_emptyView).visibility = View.GONE

        // A swipe only re-shows data through presenter.showData; it does not reload or request a
        // location like refresh().
        requireView().findViewById<SwipeRefreshLayout>(R.id.shop_swipe_refresh_layout)
            .setOnRefreshListener(onRefreshListener)
        requireView().findViewById<Button>(R.id.btnViewErrorRefresh).text = AppStrings.refresh
        // The error view's button reloads without setting isHandRefresh.
        requireView().findViewById<Button>(R.id.btnViewErrorRefresh).setOnClickListener {
            refresh()
        }
        // The centred page has scaleY 1.0, a page half off-screen 0.9, and a neighbour at ±1 0.8.
        // Pages to the right move 30 dp left and pages to the left move 30 dp right, so neighbours
        // peek into view.
        pageTransformer.addTransformer { page, position ->
            page.scaleY = 0.8f + (1 - abs(position)) * 0.2f
            when {
                position > 0 -> {
                    page.translationX = (-TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 30f, page.resources.displayMetrics
                    ))
                }
                position < 0 -> page.translationX =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 30f, page.resources.displayMetrics
                    )
                else -> page.translationX = 0.0f
            }
        }
        // The adapter is set before TabLayoutMediator.attach, which requires an adapter to be
        // present.
        requireView().findViewById<ViewPager2>(R.id.vp_coupons_pager)?.let {
            it.adapter = adapter
            it.registerOnPageChangeCallback(pageListener)
            // The empty tab callback leaves the tabs without text or icons, so they act only as
            // page dots.
            TabLayoutMediator(
                requireView().findViewById(R.id.tl_coupons_indicator), it
            ) { _, _ -> }.attach()

            it.setPageTransformer(pageTransformer)
        }

        // This pager registers no page callback, so unlike the main carousel it does not advance
        // by itself.
        requireView().findViewById<ViewPager2>(R.id.vp_small_coupons_pager)?.let {
            it.adapter = twoCouponsAdapter
            TabLayoutMediator(
                requireView().findViewById(R.id.tl_small_coupons_indicator), it
            ) { _, _ -> }.attach()

            it.setPageTransformer(pageTransformer)
        }
    }

    /**
     * The view is still present during onDestroyView, so requireView works here. Removing the
     * pending runnable stops it from calling requireView after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (view?.findViewById<ViewPager2>(R.id.vp_coupons_pager) != null) {
            requireView().findViewById<ViewPager2>(R.id.vp_coupons_pager)
                .unregisterOnPageChangeCallback(pageListener)
            sliderHandler.removeCallbacks(sliderRunnable)
        }
    }

    /**
     * Applies translated texts by key to these three views and returns the same view.
     */
    override fun restring(view: View): View {
        with(Restring) {
            view.text(R.id.textStore, "home_store_section_title")
            view.text(R.id.circlek_emptyView, "content_section_no_content_available_info_text")
            view.text(R.id.emptyViewCoupons, "content_section_no_content_available_info_text")
        }

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Assumes the host activity is MainActivity. When it has instruction URIs the how-to
            // screen opens; otherwise the activity's presenter shows the bottom sheet.
            R.id.instructions -> {
                if (!(activity as MainActivity).instructionUris.isNullOrEmpty()) {
                    findNavController().navigate(
                        ActionOnlyNavDirections(R.id.action_homeFragment_to_howToNavigateFragment)
                    )
                } else {
                    (activity as MainActivity).presenter.showHowToNavigateBottomSheet()
                }
                true
            }
            R.id.refresh -> {
                // The flag is set before refresh so that an empty result or a generic error
                // afterwards shows the error view.
                isHandRefresh = true
                refresh()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Turns off the automatic redirect to the wash screen, reloads through the presenter, and
     * requests a new fix, which in turn reloads the stores.
     */
    fun refresh() {
        RedirectController.isAutoRedirectToWashAvailable = false
        presenter.refresh()
        startLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        // A location is requested on every resume, so stores reload each time the screen returns
        // and a fix arrives.
        startLocationUpdates()
    }

    override fun onStart() {
        super.onStart()
        // Clears the flag that onStop checks, at each start.
        RedirectController.isHomeFragmentStopIgnore = false
    }

    override fun onStop() {
        super.onStop()
        // Hides any progress, including the one openAction shows before it navigates away.
        showProgress(false)
        val isDialog = (requireActivity() as MainActivity).dialog != null
        // The auto-redirect is turned off on stop unless isHomeFragmentStopIgnore is true or
        // MainActivity has a dialog open.
        if (!RedirectController.isHomeFragmentStopIgnore && !isDialog) {
            RedirectController.isAutoRedirectToWashAvailable = false
        }
    }

    override fun setContentObserver() {
        val context = context
        // The observer is registered only if the network is available when this runs.
        if (context != null && Utils.isNetworkAvailable(context)) {
            isContentEmpty.observe(
                viewLifecycleOwner,
                Observer { value ->
                    if (value != null && value && isHandRefresh) {
                        requireView().findViewById<View>(R.id.errorView).visible()
                        requireView().findViewById<View>(R.id.contentLayout).setVisible(false)
                        requireView().findViewById<ImageView>(R.id.ivViewErrorImage)
                            .setImageResource(R.drawable.ic_try_again)
                        requireView().findViewById<TextView>(R.id.tvViewErrorMessage).text =
                            AppStrings.somethingWentWrong
                        isHandRefresh = false
                    }
                }
            )
        }
    }

    override fun showSectionSubscriptions(data: LiveData<List<Coupon>>) {
        // Fills the subscriptions carousel and records whether the section is empty.
        data.observe(viewLifecycleOwner, HomeFragmentExternalSyntheticLambda3(this))
    }

    override fun showSectionOffers(data: LiveData<List<Coupon>>) {
        // Fills the two-per-page offers pager and records whether the section is empty.
        data.observe(viewLifecycleOwner, HomeFragmentObserver(this))
    }

    override fun showReferFriendSection(coupons: LiveData<List<Coupon>>) {
        coupons.observe(
            viewLifecycleOwner,
            Observer { data ->
                // The refer-friend cards, ordered by section; the card is hidden when there are
                // none.
                val showReferFriend = !data.isNullOrEmpty()
                // Null data is submitted as an empty list.
                referFriendAdapter.submitList(data.orEmpty().sortedWith(CouponSectionIdComparator()))
                requireView().findViewById<View>(R.id.cvReferFriendContainer).setVisible(showReferFriend)
            }
        )
    }

    override fun openAction() {
        val currentDestination = findNavController().currentDestination

        // Navigates only while home is the current destination, because the action starts from
        // home and navigating it from elsewhere throws.
        if (currentDestination != null && currentDestination.id == R.id.home) {
            showProgress(true)
            // Offers' details open at offerPosition, passed under the key "position".
            findNavController().navigate(R.id.action_home_to_actionsFragment, bundleOf("position" to offerPosition))
        }
    }

    override fun openCoupon(scheduleId: Int) {
        val currentDestination = findNavController().currentDestination

        // The same home-destination guard as openAction.
        if (currentDestination != null && currentDestination.id == R.id.home) {
            (activity as? MainActivity)?.apply {
                val navController = findNavController(R.id.nav_host_fragment)

                // Pass the schedule id to the wash destination only for this navigation
                menuItemWash?.let { id ->
                    navController.graph.findNode(id)?.addArgument(
                        "scheduleId",
                        NavArgumentBuilder().apply {
                            defaultValue = scheduleId
                            type = NavType.IntType
                        }.build()
                    )
                }

                findViewById<BottomNavigationView>(R.id.bnv_nav_view).let {
                    val item = it.menu.findItem(R.id.wash)
                    NavigationUI.onNavDestinationSelected(item, navController)
                }

                // Removed right after navigating, so a later plain tap on the wash tab carries no
                // earlier scheduleId; if menuItemWash is null, the tab still opens without it.
                menuItemWash?.let { id ->
                    navController.graph.findNode(id)?.removeArgument("scheduleId")
                }
            }
        }
    }

    /**
     * An offer's card opens the offers' details (actionsFragment) on that offer.
     */
    private fun openCoupon(coupon: Coupon?) {
        if (coupon != null) {
            // The index is in the flat offers list, not the page; e.g. the right offer on page 1
            // gives 3.
            offerPosition = twoCouponsAdapter.items.indexOf(coupon)
            presenter.openAction()
        }
    }

    override fun showProgress(show: Boolean, message: String?) {
        // While the swipe spinner runs, the base progress is skipped so two indicators never show;
        // hiding also stops the spinner.
        if (!requireView().findViewById<SwipeRefreshLayout>(R.id.shop_swipe_refresh_layout).isRefreshing) {
            super<BaseMvpFragment>.showProgress(show, message)
        }
        if (!show) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.shop_swipe_refresh_layout).isRefreshing = false
        }
    }

    override fun showError(throwable: Throwable) {
        when (throwable) {
            is SocketTimeoutException,
            is UnknownHostException,
            is NoNetworkException -> {
                // On timeouts, unknown hosts and no network, already loaded data is shown again.
                presenter.showData()
            }
            is NoUserException -> goToRegistration()
            is ApiException -> {
                // Status code "8" goes to registration, "48" to consents, and any other code shows
                // a message built from that code.
                when (throwable.status.code) {
                    "8" -> goToRegistration()
                    "48" -> showConsents()
                    else -> showMessage(AppStrings.apiErrorMessage(throwable.status.code))
                }
            }
            else -> {
                // Other errors show the error view only when content is known empty (true, not
                // null) or after a toolbar refresh.
                if (isContentEmpty.value == true || isHandRefresh) {
                    requireView().findViewById<View>(R.id.errorView).setVisible(true)
                    requireView().findViewById<LinearLayoutCompat>(R.id.contentLayout).setVisible(false)
                    requireView().findViewById<ImageView>(R.id.ivViewErrorImage)
                        .setImageResource(R.drawable.ic_try_again)
                    requireView().findViewById<TextView>(R.id.tvViewErrorMessage).text =
                        AppStrings.somethingWentWrong
                    isHandRefresh = false
                }
            }
        }
    }

    private fun startLocationUpdates() {
        // Without fine-location permission the store area shows no stores and no request is made.
        if (
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showNoStores()
            return
        }

        if ((activity as MainActivity).onCheckIfGpsProviderEnabled()) {
            // Clearing lastLocation first means stores loaded later use only the new fix.
            lastLocation = null
            val locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                // Asks for high-accuracy fixes every 2000 ms on the main looper, though the
                // callback stops after the first.
                interval = 2000
            }

            fusedLocationClient.requestLocationUpdates(
                locationRequest, locationCallback, Looper.getMainLooper()
            )
        } else {
            (activity as MainActivity).showEnableGpsAlertDialog(null)
            showNoStores()
        }
    }

    override fun showStores(stores: LiveData<List<Store>>) {
        // Shows the store nearest to the last location fix, its route distance and machine status.
        stores.observe(viewLifecycleOwner, HomeNearestStoreObserver(stores, this))
    }

    /**
     * Clears the store name and distance, shows the no-stores text, hides the shop status, and
     * makes the store area open store selection.
     */
    fun showNoStores() {
        requireView().findViewById<AppCompatTextView>(R.id.tvStoreName)?.text = ""
        requireView().findViewById<AppCompatTextView>(R.id.tvDistance).text = ""
        requireView().findViewById<AppCompatTextView>(R.id.tvNoStore)?.text =
            AppStrings.genericTitleNoStores
        requireView().findViewById<AppCompatTextView>(R.id.tvNoStore)?.visible()
        requireView().findViewById<TextView>(R.id.tvShopStatus)?.visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.storeContainer)?.setOnClickListener {
            findNavController().navigate(R.id.textSelectStoreFragment)
        }
    }

    /**
     * Initialised with the fragment, before onViewCreated attaches it to the swipe layout.
     */
    private val onRefreshListener: SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            presenter.showData()
        }
}
