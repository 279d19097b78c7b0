/*
 * Routes each value an observed source emits to one of four screens, picked by the integer that
 * the matching public constructor fixes: 0 home, 1 contact, 2 stores, 3 coupons. onChanged casts
 * both the target and the emitted value to the types that branch expects, so each instance must
 * only observe a source of that type (a Store, or a list of Store or Coupon). Otherwise the cast
 * throws. Each branch copies the data into the fragment's fields or adapter, then updates progress
 * and empty-state views through requireView. The fragment's view must therefore exist whenever a
 * value arrives, since requireView throws without one.
 */
package com.app.carwashUS.main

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
import com.app.util.extensions.setVisible
import com.circlek.BuildConfig
import com.circlek.R
import com.google.android.material.tabs.TabLayout
import com.zalnetia.core.carwashUS.screens.utils.visibleOrGone
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

/**
 * One observer type serves several screens; the constructor fixes classId, which decides the cast
 * applied to target and to each emitted value. The nearby-reviews screen's branch stands in
 * ReviewsNearFragmentStatisticsObserver.
 */
class HomeFragmentObserver : Observer<Any?> {
    /**
     * Held as Any; its real type is implied by classId, which the constructors always set as a
     * pair.
     */
    private val target: Any
    private val classId: Int

    override fun onChanged(t: Any?) {
        if (classId != 0) {
            if (classId == 1) {
                val fragment: ContactUsFragment = target as ContactUsFragment
                // A null store is ignored, so the previously assigned store stays in place.
                val store = t as Store?
                if (store != null) {
                    fragment.store = store
                }
            } else if (classId == 2) {
                var stores: List<Store> = t as List<Store>
                val fragment: StoresFragment = this.target as StoresFragment

                // With permission the presenter reorders the list before it is stored; without it
                // the emitted order is kept.
                if (fragment.hasPermission) {
                    val storePresenter = fragment.presenter
                    stores = storePresenter.sortingStoreList(stores as MutableList<Store>)
                    fragment.listAllStores = stores
                } else {
                    fragment.listAllStores = stores
                }

                // Outside search only the first page is shown: with itemOnPage 10, 25 stores show
                // indices 0 to 9 and 7 stores show all 7. The search page shows every store.
                if (stores != null && !stores.isEmpty()) {
                    if (fragment.isSearchPageSelected) {
                        fragment.adapter.items = stores
                    } else if (stores.size < fragment.itemOnPage) {
                        fragment.adapter.items = stores.subList(0, stores.size)
                    } else {
                        fragment.adapter
                            .items = stores.subList(0, fragment.itemOnPage)
                    }
                } else if (stores.isEmpty()) {
                    fragment.adapter.items = emptyList()
                }

                fragment.adapter.notifyDataSetChanged()
                fragment.showProgress(false)

                // The empty layout shows only for zero stores, and load-more only when stores
                // exceed one page: 25 against 10 shows it, exactly 10 hides it.
                fragment.requireView().findViewById<View>(R.id.emptyLayout).setVisible(stores.isEmpty())
                fragment.requireView().findViewById<Button>(R.id.loadMoreButton)
                    .setVisible(stores.size > fragment.itemOnPage)
            } else if (classId == 3) {
                val fragment: CouponsForActionFragment = this.target as CouponsForActionFragment
                val coupons: List<Coupon> = t as List<Coupon>

                // Build flavour check: these clients show an error view instead of the empty view
                val client = BuildConfig.FLAVOR
                // In these flavours the error view is only updated while a network is available,
                // so offline the current error state is left unchanged.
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
                        if (Utils.isNetworkAvailable(it)) {
                            if (coupons.isEmpty()) {
                                fragment.showNoContentError()
                            } else {
                                fragment.hideError()
                            }
                        }
                    }
                } else {
                    // Other flavours toggle between the empty view and the content layout instead
                    // of using the error helpers.
                    val empty = coupons.isEmpty()
                    fragment.requireView().findViewById<TextView>(R.id.emptyView).setVisible(empty)
                    fragment.requireView().findViewById<LinearLayout>(R.id.contentLayout).setVisible(!empty)
                    fragment.showProgress(false)
                }
                fragment.adapter.items = coupons
                // The preselected coupon is applied once: after the jump initPageSelected stays
                // true, so later emissions keep the user's current page.
                if (!fragment.initPageSelected && (fragment.selectedCouponId != null || fragment.selectedScheduleId != -1)) {
                    // A schedule id other than -1 takes precedence over the coupon id; the
                    // position is the index of the first coupon whose field matches.
                    val position = if (fragment.selectedScheduleId != -1) {
                        coupons.map { it.scheduleId }.indexOf(fragment.selectedScheduleId!!)
                    } else {
                        coupons.map { it.id }.indexOf(fragment.selectedCouponId!!)
                    }
                    fragment.requireView().findViewById<ViewPager2>(R.id.couponsPager).setCurrentItem(
                        position,
                        false
                    )
                    fragment.initPageSelected = true
                }
                fragment.adapter.notifyDataSetChanged()
                // The page indicator is shown only for two or more coupons.
                fragment.requireView().findViewById<TabLayout>(R.id.couponsIndicator).visibility =
                    if (coupons.size > 1) View.VISIBLE else View.GONE
            }
        } else {
            val fragment: HomeFragment = this.target as HomeFragment
            val coupons: List<Coupon> = t as List<Coupon>
            // isOffersEmpty reflects the full list, while the small pager below uses only coupons
            // that have a thumbnail URL.
            fragment.isOffersEmpty.value = coupons.isEmpty()
            fragment.showProgress(false)

            // Coupons with a null or blank thumbnail are dropped, and the text, pager and
            // indicator are all driven by the filtered count.
            coupons.filter { !it.thumbUrl.isNullOrBlank() }.let {
                if (it.isEmpty()) {
                    // When nothing remains, the adapter keeps its old items and only the empty
                    // text is set; the pager is hidden below.
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.emptySmallCoupons).text =
                        AppStrings.noContentError
                } else {
                    fragment.twoCouponsAdapter.items = it
                    fragment.twoCouponsAdapter.notifyDataSetChanged()
                }
                // The indicator appears only above two thumbnails: 3 shows it, 2 hides it.
                fragment.requireView().findViewById<TabLayout>(R.id.tl_small_coupons_indicator)
                    .visibleOrGone(it.size > 2)
                fragment.requireView().findViewById<ViewPager2>(R.id.vp_small_coupons_pager)
                    .visibleOrGone(it.isNotEmpty())
                fragment.requireView().findViewById<AppCompatTextView>(R.id.emptySmallCoupons)
                    .visibleOrGone(it.isEmpty())
            }
        }
    }


    constructor(fragment: HomeFragment) : this(0, fragment)

    constructor(fragment: ContactUsFragment) : this(1, fragment)

    constructor(fragment: StoresFragment) : this(2, fragment)

    constructor(fragment: CouponsForActionFragment) : this(3, fragment)

    private constructor(classId: Int, target: Any) {
        this.classId = classId
        this.target = target
    }
}
