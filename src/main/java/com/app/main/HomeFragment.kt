/*
 * Runs the home screen: a coupon pager that fades pages and advances on its own, a loyalty image,
 * and a bottom bar whose content depends on whether a rating is pending. The presenters push data
 * through the view callbacks, and coupon lists arrive as LiveData observed against the view
 * lifecycle. Each coupon list refills the adapter, ends the progress indicator and schedules the
 * slide-in animation and the slider timer. The pending rating found in showRatingCategories is
 * kept in categoryRating and picks the bar's content: a countdown when a rating is pending,
 * otherwise the action coupon or the coffee review promo. A single Handler and Runnable drive the
 * auto-advance, and page changes, taps, resume and data updates post it again.
 */
package com.app.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.app.base.BaseMvpFragment
import com.app.util.extensions.hideKeyboard
import com.bumptech.glide.Glide
import com.circlek.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnetia.api.models.RatingCategoryStateModel
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.main.HomePresenter
import com.zalnetia.core.screens.main.HomeView
import com.zalnetia.core.screens.rating.RatingPresenter
import com.zalnetia.core.screens.rating.RatingView
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter

/**
 * Implements both HomeView and RatingView, so the two injected presenters drive the same screen
 * and share the bottom bar views.
 */
class HomeFragment : BaseMvpFragment(), HomeView, RatingView {

    @InjectPresenter
    lateinit var presenter: HomePresenter

    @InjectPresenter
    lateinit var ratingPresenter: RatingPresenter

    /**
     * Sets the translated text on both empty-state views, using the same key for each.
     */
    override fun restring(layout: View): View {
        Restring.text(
            layout,
            R.id.emptyView,
            "content_section_no_content_available_info_text"
        )
        Restring.text(
            layout,
            R.id.emptyViewCoupons,
            "content_section_no_content_available_info_text"
        )
        return layout
    }

    override val layoutId: Int get() = R.layout.fragment_home
    override val menuRes: Int get() = R.menu.home

    lateinit var adapter: HomeCouponsAdapter

    /**
     * The adapter is created here rather than with the view, so its items survive a view being
     * destroyed and created again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = HomeCouponsAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        view.findViewById<TextView>(R.id.emptyView).visibility = View.GONE

        // The pager setup runs only when the inflated layout contains couponsPager.
        if (view.findViewById<ViewPager2>(R.id.couponsPager) != null) {

            view.findViewById<ViewPager2>(R.id.couponsPager).adapter = adapter
            view.findViewById<ViewPager2>(R.id.couponsPager).registerOnPageChangeCallback(pageListener)

            // Links the tab indicator to the pager so that each coupon page gets a tab.
            TabLayoutMediator(
                view.findViewById<TabLayout>(R.id.couponsIndicator),
                view.findViewById<ViewPager2>(R.id.couponsPager),
                HomeFragmentCallbacks8.INSTANCE
            ).attach()

            // Fades pages out as they move off screen
            pageTransformer.addTransformer { page, position ->
                if (position < -1 || position > 1) {
                    // The page is more than one page width from the centre, so it is fully hidden.
                    page.alpha = 0f
                } else {
                    // Alpha falls linearly with distance, for example position -0.25 gives alpha
                    // 0.75 and position 0 gives 1.
                    page.alpha = (1 - abs(position)).toFloat()
                }
            }
            view.findViewById<ViewPager2>(R.id.couponsPager).setPageTransformer(pageTransformer)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the page callback and any pending auto-advance so that neither fires for a view
        // that no longer exists.
        if (view?.findViewById<ViewPager2>(R.id.couponsPager) != null) {
            view?.findViewById<ViewPager2>(R.id.couponsPager)?.unregisterOnPageChangeCallback(pageListener)
            sliderHandler.removeCallbacks(sliderRunnable)
        }
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        section.observe(viewLifecycleOwner, { coupons ->
            // as HomeFragmentObserver6 does: the shown section ends the progress (the rating load's
            // too) and redraws the pages
            showProgress(false)
            adapter.items = coupons
            adapter.notifyDataSetChanged()

            // The slide-in animation runs five seconds after a non-empty list arrives, inside the
            // view lifecycle scope, so it is cancelled if the view is destroyed first.
            if (adapter.itemCount>0){
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    delay(5000)
                      startAnimation()
                }
            }

            requireView().findViewById<TextView>(R.id.emptyViewCoupons).visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
            sliderHandler.postDelayed(sliderRunnable, 3000)
            // The coffee review promo is shown only when there are at least two coupons and no
            // rating is pending.
            if (adapter.itemCount > 1 && categoryRating == null) {
                showBottomBar()
            }


            requireView().findViewById<TextView>(R.id.emptyView).visibility = View.GONE
        })
    }

    override fun showActionSection(section: LiveData<Coupon>) {
        section.observe(viewLifecycleOwner, HomeFragmentObserver(this))
    }

    override fun showLoyaltyImage(url: LiveData<Coupon>) {
        url.observe(viewLifecycleOwner, HomeFragmentObserver5(this))
    }

    /**
     * Holds the first category with a pending rating, or null when none is pending. The bar code
     * checks it before drawing promo or action content.
     */
    private var categoryRating: RatingCategoryStateModel? = null

    override fun showRatingCategories(categories: List<RatingCategoryStateModel>) {
        // When several categories have a pending rating, the first in list order is used.
        categoryRating = categories.firstOrNull { category -> category.pendingRating != null }

        if (categoryRating != null) {

            hideBottomBarViews()

            requireView().findViewById<TextView>(R.id.timeToLive).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.bottomDescription).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.bottomRateText).visibility = View.VISIBLE


            // Shows the minutes left until the pending rating's timeToLive. For example, 10
            // minutes ahead gives 600000 ms, which converts to 10. The conversion truncates, so 90
            // seconds gives 1. A past time gives a negative value, which is clamped to 0, and a
            // null time compares now with now and shows 0.
            requireView().findViewById<TextView>(R.id.timeToLive).text =
                TimeUnit.MINUTES.convert(
                    (categoryRating
                        ?.pendingRating?.timeToLive ?: Date(System.currentTimeMillis())).time - Date(
                        System.currentTimeMillis()
                    ).time, TimeUnit.MILLISECONDS
                ).let { if (it < 0) 0 else it }.toString()
            requireView().findViewById<TextView>(R.id.bottomDescription).text =
                AppStrings.ratingHomeText
            requireView().findViewById<TextView>(R.id.bottomRateText).text =
                AppStrings.ratingHomeNow
            // The click passes the chosen category to the rating screen through the generated
            // navigation directions.
            requireView().findViewById<TextView>(R.id.bottomRateText).setOnClickListener {
                view?.navigate(
                    HomeFragmentDirections.actionHomeToRate(category = categoryRating)
                )
            }
        } else {
            // With no rating pending, the presenter is asked for the action section instead. That
            // section arrives later through showActionSection.
            presenter.showActionSection()
        }
    }

    /**
     * Hides every bottom bar view, from both the rating layout and the promo or action layout, so
     * the next state starts from a blank bar.
     */
    fun hideBottomBarViews() {
        requireView().findViewById<TextView>(R.id.timeToLive).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.bottomDescription).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.bottomRateText).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.bottomImage).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.bottomTitle).visibility = View.GONE
        requireView().findViewById<Button>(R.id.bottomButton).visibility = View.GONE
    }


    /**
     * Fixed to the coupons section, so the tap check in the adapter compares the value with
     * itself.
     */
    private val sectionId: Long = Sections.Coupons.number

    override fun showSubmitDialog(isVisible: Boolean) = Unit
    override fun submitRate(rating: Long, mark: Int) {}


    override fun showActivityDescription(activity: LiveData<Coupon>) {
    }

    override fun openCoupon(id: Long, sectionId: Long) {
        view?.navigate(HomeFragmentDirections.actionLoyaltyToCoupon(id, sectionId))
    }

    override fun openLoyaltySection(id: Long) {
        findNavController().currentDestination
    }


    override fun openCoffeeReview() {
        findNavController().currentDestination
    }

    override fun openRateCoffee() {
        findNavController().currentDestination
    }

    override fun openAction() {
        // The progress indicator is shown only while home is the current destination. It ends when
        // the observer in showSectionData receives the next coupon list.
        if (findNavController().currentDestination?.id == R.id.home) {
            showProgress(true)
        }
    }



    override fun onResume() {
        super.onResume()
        // Posting defers the reset until the view's message queue runs. The pager then jumps to
        // the first page without a smooth scroll, and a single advance is scheduled three seconds
        // later.
        view?.post {
            view?.findViewById<ViewPager2>(R.id.couponsPager)?.setCurrentItem(0, false)
            sliderHandler.removeCallbacks(sliderRunnable)
            sliderHandler.postDelayed(sliderRunnable, 3000)
        }
    }


    /**
     * One Handler is shared by every scheduling site, so removeCallbacks with sliderRunnable
     * cancels any pending advance wherever it was posted.
     */
    private var sliderHandler = Handler()
    private var sliderRunnable = Runnable {
        // The isAdded check stops the runnable from touching a fragment that has been detached but
        // still has a post pending.
        if (isAdded) {
            view?.findViewById<ViewPager2>(R.id.couponsPager)?.let {
                // Returning early on an empty list avoids a modulo by zero.
                if (adapter.itemCount == 0) return@let
                // Moves forward one page and wraps around, for example with 3 items page 2 goes to
                // page 0.
                it.setCurrentItem((it.currentItem + 1) % adapter.itemCount, true)
            }
        }
    }

    private var pageTransformer: CompositePageTransformer = CompositePageTransformer()


    /**
     * Turns the bar into the coffee review promo, with an image, title, description and a button
     * that navigates to the review screen.
     */
    fun showBottomBar() {
        requireView().findViewById<ImageView>(R.id.bottomImage).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.bottomTitle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.bottomDescription).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.bottomButton).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.bottomImage)
            .setImageResource(R.drawable.coffee_cup_reward)
        requireView().findViewById<TextView>(R.id.bottomTitle).text = AppStrings.ratingHomeTitle
        requireView().findViewById<TextView>(R.id.bottomDescription).text =
            AppStrings.ratingHomeDescription
        requireView().findViewById<Button>(R.id.bottomButton).text = AppStrings.ratingHomeMore
        requireView().findViewById<Button>(R.id.bottomButton).setOnClickListener {
            view?.navigate(HomeFragmentDirections.actionHomeToCoffeeReview())
        }
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.refresh -> {
                // The bar views are hidden first so that stale content disappears until the two
                // presenters deliver fresh rating and coupon data.
                hideBottomBarViews()
                ratingPresenter.refresh()
                presenter.refresh()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }



    inner class HomeCouponsAdapter : RecyclerView.Adapter<ViewHolder>() {

        var items: List<Coupon> = emptyList()

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {


            // Loads into the holder's image with Glide, which is tied to the fragment's lifecycle.
            // It falls back to topImageUrl when thumbUrl is null or empty.
            Glide.with(this@HomeFragment)
                .load(
                    if (items[position].thumbUrl?.isNotEmpty() == true) {
                        items[position].thumbUrl
                    } else {
                        items[position].topImageUrl
                    }
                )
                .into(holder.image)

            // Color.parseColor throws IllegalArgumentException when backgroundColor is not a
            // colour string it can parse.
            holder.itemView.setBackgroundColor(
                Color.parseColor(items[position].backgroundColor)
            )

            holder.itemView.setOnClickListener {
                // A tap restarts the three-second timer so the page does not advance right after
                // the user touches it.
                sliderHandler.removeCallbacks(sliderRunnable)
                sliderHandler.postDelayed(
                    sliderRunnable,
                    3000
                )
                if (sectionId == Sections.Coupons.number) {
                    // The click listener uses the position captured at bind time to pick the
                    // coupon.
                    openCoupon(items[position].contentId)
                }
            }
        }

        /**
         * Inflates with attachToRoot set to false because the RecyclerView attaches the item
         * itself. context!! throws if the fragment is not attached.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(context!!).inflate(
                R.layout.list_item_header_coupon,
                parent,
                false
            )
        )
    }

    class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The image view is looked up once per holder and reused on every bind.
         */
        val image: ImageView = view.findViewById(R.id.image)
    }
    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        // Any page change, whether automatic, swiped or set from a tab, reschedules the next
        // advance 2.5 seconds later.
        override fun onPageSelected(position: Int) {
            sliderHandler.removeCallbacks(sliderRunnable)
            sliderHandler.postDelayed(sliderRunnable, 2500)
        }
    }
    /**
     * Fades in the coupon container from the left, the loyalty image from the right and the bottom
     * bar from four bar-heights below. All of them go from alpha 0 to 1 and translation back to 0.
     */
    fun startAnimation(){
        val animatorSet = AnimatorSet()
        // A duration set on an AnimatorSet overrides the durations of its child animations, so
        // every part takes 300 ms.
        animatorSet.duration = 300

        val poster = requireView().findViewById<FrameLayout>(R.id.couponsContainer)
        val alphaAnimation = ObjectAnimator.ofFloat(poster, "alpha", 0f, 1f)
        // The views' measured widths and heights are read at start time. A view that has not been
        // laid out yet has a size of 0 and slides no distance.
        val translationX = ObjectAnimator.ofFloat(poster, "translationX", -poster.width.toFloat(), 0f)
        animatorSet.playTogether(alphaAnimation, translationX)

        val imagePoster = requireView().findViewById<ImageView>(R.id.loyaltyImage)
        val alphaAnimationImg = ObjectAnimator.ofFloat(imagePoster, "alpha", 0f, 1f)
        val translationXImg = ObjectAnimator.ofFloat(imagePoster, "translationX", imagePoster.width.toFloat(), 0f)
        animatorSet.playTogether(alphaAnimationImg, translationXImg)


        val uploadButton = requireView().findViewById<LinearLayout>(R.id.bottomBar)
        AnimatorSet().apply {
            duration = 300

            playTogether(
                ObjectAnimator.ofFloat(uploadButton, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(uploadButton, "translationY", uploadButton.height.toFloat() * 4, 0f)
            )
        }.also { animatorSet.playTogether(it) }

        animatorSet.start()

    }

    companion object {
        /**
         * The bar's action coupon (observer of showActionSection): shown only while no rating is
         * pending; without a coupon the bar shows the coffee review promo.
         */
        fun showActionCoupon(fragment: HomeFragment, coupon: Coupon?) = with(fragment) {
            // The action content is drawn only while no rating is pending, so a pending rating's
            // countdown is never overwritten.
            if (categoryRating == null) {
                hideBottomBarViews()

                if (coupon != null) {

                    requireView().findViewById<ImageView>(R.id.bottomImage).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.bottomTitle).visibility = View.VISIBLE


                    Glide.with(this)
                        .load(coupon.thumbUrl)
                        .into(requireView().findViewById<ImageView>(R.id.bottomImage))
                    requireView().findViewById<TextView>(R.id.bottomTitle).text = coupon.description
                    // The tap goes through the presenter's openAction, which reaches the
                    // fragment's openAction and shows progress there when home is current.
                    requireView().findViewById<LinearLayout>(R.id.bottomBarAction).setOnClickListener {
                        presenter.openAction()
                    }
                } else {
                    showBottomBar()

                }
            }
        }

        /**
         * The loyalty image (observer of showLoyaltyImage); a tap opens its coupon.
         */
        fun showLoyaltyImageLambda6(fragment: HomeFragment, coupon: Coupon?) = with(fragment) {
            coupon?.let {
                // The loyalty image's background comes from the coupon's colour string, and
                // parseColor throws on invalid input.
                requireView().findViewById<ImageView>(R.id.loyaltyImage).setBackgroundColor(
                    Color.parseColor(
                        it.backgroundColor
                    )
                )
                Glide.with(this)
                    .load(it.thumbUrl)
                    .into(requireView().findViewById<ImageView>(R.id.loyaltyImage))
                requireView().findViewById<ImageView>(R.id.loyaltyImage).setOnClickListener {
                    // Navigates with the coupon's own sectionId, unlike the pager taps, which use
                    // the fragment's fixed sectionId.
                    view?.navigate(HomeFragmentDirections.actionLoyaltyToCoupon(coupon.contentId, coupon.sectionId))
                }
            }
        }
    }

}
