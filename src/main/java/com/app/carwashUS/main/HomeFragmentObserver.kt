package com.app.carwashUS.main

import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.app.carwashUS.main.contact.ContactUsFragment
import com.app.carwashUS.profile.StoresFragment
import com.app.main.activities.CouponsForActionFragment
import com.app.main.rating.reviews.ReviewsNearFragment
import com.app.main.rating.reviews.ReviewsNearFragmentComparator
import com.app.util.extensions.setVisible
import com.circlek.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.zalnetia.core.carwashUS.screens.utils.visibleOrGone
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

/**
 * One observer type serves several screens; the constructor fixes classId, which decides the cast
 * applied to target and to each emitted value.
 */
class HomeFragmentObserver : Observer<Any?> {
    private val target: Any
    private val classId: Int

    override fun onChanged(t: Any?) {
        if (classId != 0) {
            if (classId == 1) {
                val fragment: ContactUsFragment = target as ContactUsFragment
                // A null store leaves the store already set on the fragment unchanged.
                val store = t as Store?
                if (store != null) {
                    fragment.store = store
                }
            } else if (classId == 2) {
                var stores: List<Store> = t as List<Store>
                val fragment: StoresFragment = this.target as StoresFragment

                // Only with permission is the list passed through the presenter's sorting;
                // otherwise it is kept in emitted order.
                if (fragment.hasPermission) {
                    val storePresenter = fragment.presenter
                    stores = storePresenter.sortingStoreList(stores as MutableList<Store>)
                    fragment.listAllStores = stores
                } else {
                    fragment.listAllStores = stores
                }

                if (stores != null && !stores.isEmpty()) {
                    // The search page shows every store; other pages show the first itemOnPage
                    // entries. For example, 25 stores with itemOnPage 10 show 10.
                    if (fragment.isSearchPageSelected) {
                        fragment.adapter.setItems(stores)
                    } else if (stores.size < fragment.itemOnPage) {
                        fragment.adapter.setItems(stores.subList(0, stores.size))
                    } else {
                        fragment.adapter
                            .setItems(stores.subList(0, fragment.itemOnPage))
                    }
                } else if (stores.isEmpty()) {
                    fragment.adapter.setItems(emptyList())
                }

                fragment.adapter.notifyDataSetChanged()
                fragment.showProgress(false)

                fragment.requireView().findViewById<View>(R.id.emptyLayout).setVisible(stores.isEmpty())
                // Load-more appears only when stores remain beyond the first page, e.g. 25 stores
                // against itemOnPage 10.
                fragment.requireView().findViewById<Button>(R.id.loadMoreButton)
                    .setVisible(stores.size > fragment.itemOnPage)
            } else if (classId == 3) {
                val fragment: CouponsForActionFragment = this.target as CouponsForActionFragment
                val coupons: List<Coupon> = t as List<Coupon>

                // Build flavour check: these clients show an error view instead of the empty view
                val client = "carwashUS"
                if (client == "clientA" ||
                    client == "clientB" ||
                    client == "clientC" ||
                    client == "clientD" ||
                    client == "carwashUS" ||
                    client == "clientE" ||
                    client == "clientF" ||
                    client == "clientG"
                ) {
                    fragment.showProgress(false)
                    fragment.content = coupons
                    fragment.context?.let {
                        // Without network, neither the no-content error nor hideError is applied
                        // here.
                        if (Utils.isNetworkAvailable(it)) {
                            if (coupons.isEmpty()) {
                                fragment.showNoContentError()
                            } else {
                                fragment.hideError()
                            }
                        }
                    }
                } else {
                    val empty = coupons.isEmpty()
                    fragment.requireView().findViewById<TextView>(R.id.emptyView).setVisible(empty)
                    fragment.requireView().findViewById<LinearLayout>(R.id.contentLayout).setVisible(!empty)
                    fragment.showProgress(false)
                }
                fragment.adapter.items = coupons
                // Jumps to the preselected coupon only while initPageSelected is false. A
                // selectedScheduleId other than -1 wins over selectedCouponId.
                if (!fragment.initPageSelected && (fragment.selectedCouponId != null || fragment.selectedScheduleId != -1)) {
                    val position = if (fragment.selectedScheduleId != -1) {
                        coupons.map { it.scheduleId }.indexOf(fragment.selectedScheduleId!!)
                    } else {
                        coupons.map { it.id }.indexOf(fragment.selectedCouponId!!)
                    }
                    // False moves to the page without a scroll animation.
                    fragment.requireView().findViewById<ViewPager2>(R.id.couponsPager).setCurrentItem(
                        position,
                        false
                    )
                    fragment.initPageSelected = true
                }
                fragment.adapter.notifyDataSetChanged()
                // The tab indicator is hidden when there is one coupon or none.
                fragment.requireView().findViewById<TabLayout>(R.id.couponsIndicator).visibility =
                    if (coupons.size > 1) View.VISIBLE else View.GONE
            } else if (classId == 4) {
                val fragment: ReviewsNearFragment = this.target as ReviewsNearFragment
                val ratingStatistics: List<RatingsStatistics> = t as List<RatingsStatistics>
                // An empty list leaves the adapter and the map camera as they were.
                if (ratingStatistics.isNotEmpty()) {
                    // Keeps at most 10 entries after sorting; for example, 14 statistics give the
                    // first 10.
                    val sortedStoresReview = ratingStatistics.sortedWith(
                        ReviewsNearFragmentComparator(fragment)
                    ).let { if (it.size > 10) it.subList(0, 10) else it }

                    fragment.adapter.setItems(sortedStoresReview)
                    fragment.adapter.notifyDataSetChanged()

                    // The camera goes to the last selected location; failing that, to the first
                    // sorted entry, which exists because the list is not empty.
                    fragment.lastSelectedLocation?.let {
                        fragment.googleMap?.animateCamera(
                            CameraUpdateFactory.newLatLng(it)
                        )
                    } ?: fragment.googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLng(
                            LatLng(sortedStoresReview[0].latitude, sortedStoresReview[0].longitude)
                        )
                    )
                }
            } else {
                val menu: Menu = this.target as Menu
                val visible = t as Boolean
                // The emitted Boolean toggles the encode_url menu item.
                menu.findItem(R.id.encode_url).isVisible = visible
            }
        } else {
            val fragment: HomeFragment = this.target as HomeFragment
            val coupons: List<Coupon> = t as List<Coupon>
            // Emptiness is judged on all coupons, while the small-coupon strip below counts only
            // coupons with a non-blank thumbUrl.
            fragment.isOffersEmpty.value = coupons.isEmpty()
            fragment.showProgress(false)

            coupons.filter { !it.thumbUrl.isNullOrBlank() }.let {
                if (it.isEmpty()) {
                    // Only the text is set here; showing or hiding this view happens below.
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.emptySmallCoupons).text =
                        AppStrings.noContentError
                } else {
                    fragment.twoCouponsAdapter.items = it
                    fragment.twoCouponsAdapter.notifyDataSetChanged()
                }
                // The indicator appears only with more than two thumbnailed coupons.
                fragment.requireView().findViewById<TabLayout>(R.id.tl_small_coupons_indicator)
                    .visibleOrGone(it.size > 2)
                fragment.requireView().findViewById<ViewPager2>(R.id.vp_small_coupons_pager)
                    .visibleOrGone(it.isNotEmpty())
                fragment.requireView().findViewById<AppCompatTextView>(R.id.emptySmallCoupons)
                    .visibleOrGone(it.isEmpty())
            }
        }
    }

    /**
     * Menu observers use classId 5, which reaches the final else branch.
     */
    constructor(menu: Menu) : this(5, menu)

    constructor(fragment: HomeFragment) : this(0, fragment)

    constructor(fragment: ContactUsFragment) : this(1, fragment)

    constructor(fragment: StoresFragment) : this(2, fragment)

    constructor(fragment: CouponsForActionFragment) : this(3, fragment)

    constructor(fragment: ReviewsNearFragment) : this(4, fragment)

    private constructor(classId: Int, target: Any) {
        this.classId = classId
        this.target = target
    }
}
