package com.app.main

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.app.carwashUS.main.CouponDetailsFragment
import com.app.carwashUS.main.ReferFriendSectionComparator
import com.app.carwashUS.main.ReferFriendTabStrategy
import com.app.carwashUS.profile.EditMyPageFragment
import com.app.carwashUS.widgets.InfoProfileView
import com.app.main.map.StoreCallClickListener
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
 */
class HomeFragmentObserver private constructor(val classId: Int, val target: Any) : Observer<Any?> {

    /**
     * Id 7 has no branch of its own and lands in the else branch, so any id outside 0 to 6 is
     * treated as a Menu.
     */
    constructor(menu: Menu) : this(7, menu)

    constructor(item: MenuItem) : this(6, item)

    constructor(fragment: CouponDetailsFragment) : this(1, fragment)

    constructor(fragment: com.app.carwashUS.main.HomeFragment) : this(2, fragment)

    constructor(fragment: EditMyPageFragment) : this(3, fragment)

    constructor(fragment: CouponsFragment) : this(4, fragment)

    constructor(fragment: HomeFragment) : this(0, fragment)

    constructor(activity: StoreDetailActivity) : this(5, activity)

    /**
     * Each branch casts target and value to the types its constructor paired with classId, so a
     * value of any other type throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                HomeFragment.showActionCoupon(target as HomeFragment, value as Coupon)
                return
            }
            1 -> {
                val couponDetailsFragment = target as CouponDetailsFragment
                val list = value as List<Coupon>
                couponDetailsFragment.content = list
                val context = couponDetailsFragment.context
                // The error state is toggled only when the fragment is attached and online.
                // Otherwise it is left as it was, while the adapter is still updated below.
                if (context != null && Utils.INSTANCE.isNetworkAvailable(context)) {
                    if (!list.isEmpty()) {
                        couponDetailsFragment.hideError()
                    } else {
                        couponDetailsFragment.showNoContentError()
                    }
                }
                couponDetailsFragment.adapter.items = list
                // Passing false jumps straight to the saved position without a scroll animation.
                couponDetailsFragment.requireView().findViewById<ViewPager2>(R.id.couponsPager).setCurrentItem(couponDetailsFragment.position, false)
                couponDetailsFragment.adapter.notifyDataSetChanged()
                // The page indicator is shown only for two or more coupons. Zero or one coupon
                // hides it.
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
                    emptyTv2.text = AppStrings.INSTANCE.getNoContentError()
                    val cardView = fragment.requireView().findViewById<CardView>(R.id.cvReferFriendContainer)
                    cardView.gone()
                    val contentTl = fragment.requireView().findViewById<TabLayout>(R.id.referFriendIndicator)
                    contentTl.gone()
                } else {
                    val cardView2 = fragment.requireView().findViewById<CardView>(R.id.cvReferFriendContainer)
                    cardView2.visible()
                    val emptyTv22 = fragment.requireView().findViewById<AppCompatTextView>(R.id.emptyText2)
                    emptyTv22.gone()
                    // Sorting returns a new list, so the emitted list keeps its order.
                    val sortedList = list2.sortedWith(ReferFriendSectionComparator<Coupon>())
                    // If the pager is missing, the card stays visible but the adapter and
                    // indicator are not updated.
                    val contentVp: ViewPager2? = fragment.requireView().findViewById<ViewPager2>(R.id.referFriendPager)
                    if (contentVp != null) {
                        fragment.referFriendAdapter.submitList(sortedList)
                        fragment.referFriendAdapter.notifyDataSetChanged()
                        if (sortedList.size > 1) {
                            val contentTl2 = fragment.requireView().findViewById<TabLayout>(R.id.referFriendIndicator)
                            contentTl2.visibility = View.VISIBLE
                            // A new mediator is attached on every emission that has more than one
                            // item.
                            TabLayoutMediator(fragment.requireView().findViewById<TabLayout>(R.id.referFriendIndicator), contentVp, ReferFriendTabStrategy.INSTANCE).attach()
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
                val store = value as Store?
                if (store != null && editMyPageFragment.sharedViewModel.sharedData.value == null) {
                    editMyPageFragment.storeID = store.serverId
                    editMyPageFragment.requireView().findViewById<InfoProfileView>(R.id.ipvEditMyPageLocalStore).setValue(store.name)
                    return
                }
                return
            }
            4 -> {
                val couponsFragment = target as CouponsFragment
                val str = value as String?
                val supportActionBar = (couponsFragment.activity as MainActivity).supportActionBar
                if (supportActionBar != null) {
                    supportActionBar.title = str
                }
                (couponsFragment.activity as MainActivity).setToolbarLogo(false)
                return
            }
            5 -> {
                val storeDetailActivity = target as StoreDetailActivity
                val store2 = value as Store?
                if (store2 != null) {
                    storeDetailActivity.findViewById<TextView>(R.id.openStatus).text = StoreUtils.getOpenStatus(store2)
                    storeDetailActivity.findViewById<TextView>(R.id.storeAddress).text = store2.address
                    storeDetailActivity.findViewById<TextView>(R.id.callValue).text = store2.phone
                    val textView = storeDetailActivity.findViewById<TextView>(R.id.callValue)
                    val phone = store2.phone
                    // The call row is hidden when the phone is null or empty. Its text is still
                    // set beforehand.
                    textView.visibility = if (!phone.isNullOrEmpty()) View.VISIBLE else View.GONE
                    // Opening hours come as a JSON list, one entry per weekday starting with Monday
                    Gson().fromJson(store2.openingHours, ArrayList::class.java).forEachIndexed { i, obj2 ->
                        val str2 = obj2 as String
                        // Indices past 6 are ignored. A list shorter than seven entries leaves the
                        // remaining days unbound.
                        when (i) {
                            0 -> storeDetailActivity.bindTime(storeDetailActivity.findViewById(R.id.mondayName), storeDetailActivity.findViewById(R.id.mondayValue), str2)
                            1 -> storeDetailActivity.bindTime(storeDetailActivity.findViewById(R.id.tuesdayName), storeDetailActivity.findViewById(R.id.tuesdayValue), str2)
                            2 -> storeDetailActivity.bindTime(storeDetailActivity.findViewById(R.id.wednesdayName), storeDetailActivity.findViewById(R.id.wednesdayValue), str2)
                            3 -> storeDetailActivity.bindTime(storeDetailActivity.findViewById(R.id.thursdayName), storeDetailActivity.findViewById(R.id.thursdayValue), str2)
                            4 -> storeDetailActivity.bindTime(storeDetailActivity.findViewById(R.id.fridayName), storeDetailActivity.findViewById(R.id.fridayValue), str2)
                            5 -> storeDetailActivity.bindTime(storeDetailActivity.findViewById(R.id.saturdayName), storeDetailActivity.findViewById(R.id.saturdayValue), str2)
                            6 -> storeDetailActivity.bindTime(storeDetailActivity.findViewById(R.id.sundayName), storeDetailActivity.findViewById(R.id.sundayValue), str2)
                        }
                    }
                    if (storeDetailActivity.lastKnownLocation != null) {
                        // The !! calls throw if the store has no coordinates, but this only runs
                        // when a last known location exists.
                        val storeLocation = LatLng(store2.latitude!!.toDouble(), store2.longitude!!.toDouble())
                        val build = com.app.carwashUS.util.geoApiContext(storeDetailActivity.getString(R.string.google_maps_key))
                        // API, interruption and IO failures all become null, which hides distance
                        // and time below. Any other exception propagates out of onChanged.
                        val results: DirectionsResult? = try {
                            DirectionsApi.newRequest(build).mode(TravelMode.DRIVING)
                                .origin(com.google.maps.model.LatLng(storeDetailActivity.lastKnownLocation?.latitude!!, storeDetailActivity.lastKnownLocation?.longitude!!))
                                .destination(com.google.maps.model.LatLng(storeLocation.latitude, storeLocation.longitude))
                                .await()
                        } catch (e: ApiException) {
                            e.printStackTrace()
                            null
                        } catch (e2: InterruptedException) {
                            e2.printStackTrace()
                            null
                        } catch (e3: IOException) {
                            e3.printStackTrace()
                            null
                        }
                        // Only the first route is shown. A null result and an empty route list are
                        // handled the same way.
                        val directionsRoute = if (results != null && results.routes.isNotEmpty()) results.routes[0] else null
                        val unit = if (directionsRoute == null) null else {
                            var duration = 0L
                            var distance = 0L
                            // Totals are summed over all legs. For example, legs of 1200 m / 90 s
                            // and 800 m / 60 s give 2000 m and 150 s.
                            for (leg in directionsRoute.legs) {
                                distance += leg.distance.inMeters
                                duration += leg.duration.inSeconds
                            }
                            storeDetailActivity.findViewById<TextView>(R.id.directionTime).text = "(" + StoreUtils.getTime(duration) + ")"
                            storeDetailActivity.findViewById<TextView>(R.id.directionTime).visibility = View.VISIBLE
                            // Distance units depend on the app flavor
                            storeDetailActivity.findViewById<TextView>(R.id.distance).text = when ("carwashUS") {
                                "northberry", "fuelco" -> StoreUtils.getDistanceKmOrMiles(distance)
                                else -> StoreUtils.getDistance(distance)
                            }
                            storeDetailActivity.findViewById<TextView>(R.id.distance).visibility = View.VISIBLE
                            Unit
                        }
                        // A null here means no route was found, so stale distance and time values
                        // are hidden rather than kept.
                        if (unit == null) {
                            storeDetailActivity.findViewById<TextView>(R.id.distance).visibility = View.GONE
                            storeDetailActivity.findViewById<TextView>(R.id.directionTime).visibility = View.GONE
                        }
                    } else {
                        storeDetailActivity.findViewById<TextView>(R.id.distance).visibility = View.GONE
                        storeDetailActivity.findViewById<TextView>(R.id.directionTime).visibility = View.GONE
                    }
                    storeDetailActivity.findViewById<LinearLayout>(R.id.callLayout).setOnClickListener(StoreCallClickListener(storeDetailActivity, store2))
                    storeDetailActivity.findViewById<LinearLayout>(R.id.directionLayout).setOnClickListener(StoreDirectionClickListener(storeDetailActivity, store2))
                    // Progress is cleared only for a non-null store. A null emission leaves the
                    // progress indicator showing.
                    storeDetailActivity.showProgress(false)
                    return
                }
                return
            }
            6 -> {
                // A value of true shows the encoded-URL icon, and false shows the decoded one.
                val encode = value as Boolean
                (target as MenuItem).setIcon(if (encode) R.drawable.chucker_ic_encoded_url_white else R.drawable.chucker_ic_decoded_url_white)
                return
            }
            else -> {
                (target as Menu).findItem(R.id.encode_url).isVisible = value as Boolean
                return
            }
        }
    }
}
