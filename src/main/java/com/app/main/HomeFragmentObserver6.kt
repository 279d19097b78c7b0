/*
 * One Observer class serves four fragments. The secondary constructor used picks classId, and
 * onChanged uses it to choose the casts for target and value. Branch 0 fills the HomeFragment
 * coupon list. Branch 1 refreshes CouponsWashFragment's content and error views, its first page
 * and its menu flags. Branch 2 hands coupons to ContactUsFragment. Any other id sets the toolbar
 * title from a String. A value of the wrong type for its branch fails at the cast.
 */
package com.app.main

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.app.main.activities.CouponsForActionFragment
import com.app.util.extensions.setVisible
import com.app.carwashUS.main.wash.CouponsWashFragment
import com.bumptech.glide.Glide
import com.circlek.R
import com.google.android.material.tabs.TabLayout
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

/**
 * classId holds 0 to 3, set only by the constructors below, and target is the fragment that the
 * matching branch casts it back to.
 */
class HomeFragmentObserver6(
    private val classId: Int,
    private val target: Any
) : Observer<Any?> {
    constructor(target: HomeFragment) : this(0, target)
    constructor(target: CouponsWashFragment) : this(1, target)
    constructor(target: ContactUsFragment) : this(2, target)
    constructor(target: CouponsForActionFragment) : this(3, target)
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                // Branch 0 shows the content, stops the progress, and copies the list into the
                // adapter before notifying it.
                val (`this`, coupons) = Pair(target as HomeFragment, value as List<Coupon>)
                `this`.requireView().findViewById<LinearLayout>(R.id.contentLayout).visibility =
                    View.VISIBLE
                `this`.showProgress(false)
                `this`.adapter.items = coupons.toList()
                `this`.adapter.notifyDataSetChanged()
                // The tab indicator appears only for two or more coupons; a single coupon gives
                // GONE.
                `this`.requireView().findViewById<TabLayout>(R.id.couponsIndicator).visibility =
                    if (coupons.size > 1) View.VISIBLE else View.GONE
            }
            1 -> {
                val (`this`, coupons) = Pair(
                    target as CouponsWashFragment,
                    value as List<Coupon>
                )
                // When openedNext is set, the progress stays visible for this one update and the
                // flag is cleared, so the next update hides it.
                if (`this`.openedNext) {
                    `this`.showProgress(true)
                    `this`.openedNext = false
                } else {
                    `this`.showProgress(false)
                }
                `this`.content = coupons
                val context = `this`.context
                // The error and content views change only while the fragment has a context and the
                // network is up; otherwise they keep their previous state.
                if (context != null && Utils.isNetworkAvailable(context)) {
                    if (coupons.isEmpty()) {
                        `this`.requireView().findViewById<View>(R.id.errorView)
                            .setVisible(true)
                        `this`.requireView().findViewById<LinearLayout>(R.id.llCouponsContent)
                            .setVisible(false)
                        `this`.requireView().findViewById<ImageView>(R.id.ivViewErrorImage)
                            .setImageResource(R.drawable.ic_no_content)
                        `this`.requireView().findViewById<TextView>(R.id.tvViewErrorMessage)
                            .text = AppStrings.noContentError
                        // An empty list clears both menu flags and rebuilds the options menu so it
                        // matches.
                        `this`.isHandRefresh = false
                        `this`.isMultiUserPlan = false
                        `this`.activity?.invalidateOptionsMenu()
                    } else {
                        `this`.requireView().findViewById<View>(R.id.errorView)
                            .setVisible(false)
                        `this`.requireView().findViewById<LinearLayout>(R.id.llCouponsContent)
                            .setVisible(true)
                    }
                }
                `this`.couponAdapter.items = coupons
                // A schedule id of -1 means the page is picked by coupon id instead of schedule id
                if (!`this`.initPageSelected && (`this`.selectedCouponId != null || `this`.selectedScheduleId == null || `this`.selectedScheduleId != -1)) {
                    // This runs at most once per fragment because initPageSelected is set
                    // afterwards. For example, with selectedScheduleId 7 and schedule ids [3, 7],
                    // page 1 is chosen. indexOf gives -1 when nothing matches.
                    `this`.requireView().findViewById<ViewPager2>(R.id.vpCoupons).setCurrentItem(
                        if (`this`.selectedScheduleId != null && `this`.selectedScheduleId == -1) coupons.map {
                            it.id
                        }.indexOf(`this`.selectedCouponId) else coupons.map {
                            it.scheduleId
                        }.indexOf(`this`.selectedScheduleId), false
                    )
                    `this`.initPageSelected = true
                }
                `this`.couponAdapter.notifyDataSetChanged()
                `this`.requireView().findViewById<TabLayout>(R.id.tbCoupons).visibility =
                    if (coupons.size > 1) View.VISIBLE else View.GONE
                // The share and multi-user flags come from whichever page is current after the
                // selection above, and invalidateOptionsMenu then rebuilds the menu from them.
                `this`.shareable = `this`.couponAdapter.isShareable(
                    `this`.requireView().findViewById<ViewPager2>(R.id.vpCoupons).currentItem
                )
                `this`.isMultiUserPlan = `this`.couponAdapter.isMultiUserPlan(
                    `this`.requireView().findViewById<ViewPager2>(R.id.vpCoupons).currentItem
                )
                `this`.activity?.invalidateOptionsMenu()
            }
            2 -> {
                (target as ContactUsFragment).bindSectionData(value as List<Coupon>)
            }
            else -> {
                // Here the value is a title String, and the host activity must be a MainActivity;
                // the toolbar logo is hidden at the same time.
                val (`this`, it) = Pair(target as CouponsForActionFragment, value as String)
                (`this`.activity as MainActivity).supportActionBar?.title = it
                (`this`.activity as MainActivity).setToolbarLogo(false)
            }
        }
    }
}
