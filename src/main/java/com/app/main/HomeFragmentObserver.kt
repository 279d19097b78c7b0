/*
 * Routes androidx.lifecycle change notifications through one Observer type to the screen it was
 * built for. Each public constructor fixes a numeric classId and keeps the screen as target.
 * onChanged switches on that id, casts target and the incoming value to the types that screen
 * expects, and then updates views directly or calls a method on the screen. Views are looked up
 * through requireView, so the owning screen's view must exist when a change arrives.
 */
package com.app.main

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.app.carwashUS.main.CouponDetailsFragment
import com.app.carwashUS.main.HomeFragmentExternalSyntheticLambda9
import com.app.carwashUS.main.CouponSectionIdComparator
import com.app.carwashUS.profile.EditMyPageFragment
import com.app.carwashUS.widgets.InfoProfileView
import com.app.main.map.StoreDetailActivityExternalSyntheticLambda0
import com.app.main.map.StoreDetailActivity
import com.app.profile.StoreDirectionClickListener
import com.app.util.StoreUtils
import com.circlek.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.maps.DirectionsApi
import com.google.maps.GeoApiContext
import com.google.maps.errors.ApiException
import com.google.maps.model.DirectionsResult
import com.google.maps.model.TravelMode
import com.zalnetia.core.carwashUS.screens.utils.gone
import com.zalnetia.core.carwashUS.screens.utils.visible
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import java.io.IOException

/**
 * Observer shared by several screens; [classId] selects which screen's update runs on [target].
 * (The network inspector's menu branches, internals of that library, are left out.)
 */
class HomeFragmentObserver private constructor(val classId: Int, val target: Any) : Observer<Any?> {

    /**
     * Each of the six constructors pairs its screen type with a fixed id that onChanged switches
     * on, so ids 0 to 5 are each used once.
     */
    constructor(fragment: CouponDetailsFragment) : this(1, fragment)

    constructor(fragment: com.app.carwashUS.main.HomeFragment) : this(2, fragment)

    constructor(fragment: EditMyPageFragment) : this(3, fragment)

    constructor(fragment: CouponsFragment) : this(4, fragment)

    /**
     * This HomeFragment is the one in com.app.main, not the carwashUS HomeFragment used by id 2.
     */
    constructor(fragment: HomeFragment) : this(0, fragment)

    constructor(activity: StoreDetailActivity) : this(5, activity)

    /**
     * Runs the branch chosen by classId and returns right after its update; any id outside 0 to 4
     * falls to the StoreDetailActivity case.
     */
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                HomeFragment.showActionCoupon(target as HomeFragment, value as Coupon?)
                return
            }
            1 -> {
                val couponDetailsFragment = target as CouponDetailsFragment
                // The value must be a non-null coupon list here, and it is stored on the fragment
                // as content before any view is touched.
                val list = value as List<Coupon>
                couponDetailsFragment.content = list
                val context = couponDetailsFragment.context
                // The hidden or no-content error state only changes when a context is attached and
                // the network is available; offline, the error views are not touched.
                if (context != null && Utils.isNetworkAvailable(context)) {
                    if (!list.isEmpty()) {
                        couponDetailsFragment.hideError()
                    } else {
                        couponDetailsFragment.showNoContentError()
                    }
                }
                couponDetailsFragment.adapter.items = list
                // The pager jumps to the fragment's saved position without animation before
                // notifyDataSetChanged refreshes the pages.
                couponDetailsFragment.requireView().findViewById<ViewPager2>(R.id.couponsPager).setCurrentItem(couponDetailsFragment.position, false)
                couponDetailsFragment.adapter.notifyDataSetChanged()
                // The indicator shows only for two or more coupons; a list of size 1 hides it.
                couponDetailsFragment.requireView().findViewById<TabLayout>(R.id.couponsIndicator).visibility =
                    if (list.size > 1) View.VISIBLE else View.GONE
                return
            }
            2 -> {
                val fragment = target as com.app.carwashUS.main.HomeFragment
                val list2 = value as List<Coupon>?
                if (list2 == null || list2.isEmpty()) {
                    val emptyTv2 = fragment.requireView().findViewById<AppCompatTextView>(R.id.emptyText2)
                    emptyTv2.visible()
                    emptyTv2.text = AppStrings.noContentError
                    val cardView = fragment.requireView().findViewById<CardView>(R.id.cvReferFriendContainer)
                    cardView.gone()
                    val contentTl = fragment.requireView().findViewById<TabLayout>(R.id.referFriendIndicator)
                    contentTl.gone()
                } else {
                    val cardView2 = fragment.requireView().findViewById<CardView>(R.id.cvReferFriendContainer)
                    cardView2.visible()
                    val emptyTv22 = fragment.requireView().findViewById<AppCompatTextView>(R.id.emptyText2)
                    emptyTv22.gone()
                    // Coupons are ordered by CouponSectionIdComparator before they reach the
                    // adapter.
                    val sortedList = list2.sortedWith(CouponSectionIdComparator<Coupon>())
                    val contentVp: ViewPager2? = fragment.requireView().findViewById<ViewPager2>(R.id.referFriendPager)
                    // If the pager is not found, nothing is submitted, although the card has
                    // already been made visible and the empty text hidden.
                    if (contentVp != null) {
                        fragment.referFriendAdapter.submitList(sortedList)
                        fragment.referFriendAdapter.notifyDataSetChanged()
                        if (sortedList.size > 1) {
                            val contentTl2 = fragment.requireView().findViewById<TabLayout>(R.id.referFriendIndicator)
                            contentTl2.visibility = View.VISIBLE
                            // TabLayoutMediator links the indicator tabs to the pager pages, with
                            // HomeFragmentExternalSyntheticLambda9.INSTANCE as the tab
                            // configuration strategy.
                            TabLayoutMediator(fragment.requireView().findViewById<TabLayout>(R.id.referFriendIndicator), contentVp, HomeFragmentExternalSyntheticLambda9.INSTANCE).attach()
                        } else {
                            val contentTl3 = fragment.requireView().findViewById<TabLayout>(R.id.referFriendIndicator)
                            contentTl3.gone()
                        }
                    }
                }
                return
            }
            3 -> {
                val editMyPageFragment = target as EditMyPageFragment
                // The store is applied only when it is non-null and sharedData holds no value, so
                // once sharedData has a value, later store updates are ignored here.
                val store = value as Store?
                if (store != null && editMyPageFragment.sharedViewModel.sharedData.value == null) {
                    // The store's serverId is kept as storeID, and its name is shown in the local
                    // store field.
                    editMyPageFragment.storeID = store.serverId
                    editMyPageFragment.requireView().findViewById<InfoProfileView>(R.id.ipvEditMyPageLocalStore).setValue(store.name)
                    return
                }
                return
            }
            4 -> {
                (target as CouponsFragment).initializeToolbarTitle(value as String?)
                return
            }
            else -> {
                (target as StoreDetailActivity).bindStore(value as Store?)
                return
            }
        }
    }
}
