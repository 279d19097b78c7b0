/*
 * Fills the home coupon carousel from a coupon list. It records whether the list is empty, hides
 * the progress indicator, and keeps only coupons with a non-blank thumbUrl. It then toggles the
 * empty text, the coupon card and the page indicator. Only id 0 has a branch, and the one public
 * constructor sets it.
 */
package com.app.carwashUS.main

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.circlek.R
import com.google.android.material.tabs.TabLayout
import com.zalnetia.core.carwashUS.screens.utils.visibleOrGone
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.translation.AppStrings

/**
 * Observer shared by several screens; [classId] tells which screen [target] is. The reviews
 * screen's branch stands in ReviewsFragmentStatisticsObserver.
 */
class HomeFragmentExternalSyntheticLambda3 private constructor(
    val classId: Int,
    val target: Any
) : Observer<Any?> {

    constructor(fragment: HomeFragment) : this(0, fragment)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val homeFragment = target as HomeFragment
                val list = value as List<Coupon>
                // The flag comes from the unfiltered list, so coupons that all lack thumbnails set
                // it to false while the screen still shows the empty text.
                homeFragment.isSubscriptionsEmpty.value = list.isEmpty()
                homeFragment.showProgress(false)
                val items = ArrayList<Coupon>()
                // For example, coupons with thumbUrl "a.png", " " and null keep only the first,
                // because isNullOrBlank rejects both null and whitespace.
                for (coupon in list) {
                    val thumbUrl = coupon.thumbUrl
                    if (!thumbUrl.isNullOrBlank()) {
                        items.add(coupon)
                    }
                }
                val list2 = items.toList()
                // When nothing passes the filter, the adapter is not updated and keeps its
                // previous items, and the indicator check below still reads that count.
                if (list2.isEmpty()) {
                    homeFragment.requireView().findViewById<AppCompatTextView>(R.id.emptyText).text = AppStrings.noContentError
                } else {
                    val homeCouponsAdapter = homeFragment.adapter
                    homeCouponsAdapter.items = list2
                    homeCouponsAdapter.notifyDataSetChanged()
                }
                homeFragment.requireView().findViewById<AppCompatTextView>(R.id.emptyText).visibleOrGone(items.isEmpty())
                homeFragment.requireView().findViewById<CardView>(R.id.cvCouponsContainer).visibleOrGone(!items.isEmpty())
                val tlCouponsIndicator = homeFragment.requireView().findViewById<TabLayout>(R.id.tl_coupons_indicator)
                // The tab indicator appears only with two or more adapter items, since a single
                // page needs no indicator.
                tlCouponsIndicator.visibleOrGone(homeFragment.adapter.itemCount > 1)
            }
        }
    }
}
