/*
 * Routes a tap on a home-screen coupon to whichever of the two home fragments owns the list. Each
 * constructor stores the fragment, its coupons adapter and an item position, tagged by
 * `$r8$classId`. onClick casts them back and reads the item from adapter.items at tap time. Branch
 * 0 hands the item's contentId to the presenter, and the other branch passes its scheduleId to
 * openCoupon.
 */
package com.app.main

import android.view.View
import com.app.carwashUS.main.HomeFragment as CarwashHomeFragment

// Coupon click listener shared by both home screens; the constructor used picks the branch run.
class HomeFragmentHomeCouponsAdapterExternalSyntheticLambda0 : View.OnClickListener {
    @JvmField
    val `$r8$classId`: Int

    @JvmField
    val `f$0`: Any

    @JvmField
    val `f$1`: Any

    /**
     * Position in adapter.items, read only when clicked, so it selects whatever item sits at that
     * index then.
     */
    @JvmField
    val `f$2`: Int

    override fun onClick(view: View) {
        when (this.`$r8$classId`) {
            0 -> {
                val fragment = this.`f$0` as HomeFragment
                val adapter = this.`f$1` as HomeFragment.HomeCouponsAdapter
                val i = this.`f$2`
                fragment.presenter.onCouponClicked(adapter.items[i].contentId)
            }
            else -> {
                val fragment = this.`f$0` as CarwashHomeFragment
                val adapter = this.`f$1` as CarwashHomeFragment.HomeCouponsAdapter
                val i = this.`f$2`
                fragment.openCoupon(adapter.items[i].scheduleId)
            }
        }
    }

    constructor(fragment: CarwashHomeFragment, adapter: CarwashHomeFragment.HomeCouponsAdapter, i: Int) {
        this.`$r8$classId` = 1
        this.`f$0` = fragment
        this.`f$1` = adapter
        this.`f$2` = i
    }

    constructor(fragment: HomeFragment, adapter: HomeFragment.HomeCouponsAdapter, i: Int) {
        this.`$r8$classId` = 0
        this.`f$0` = fragment
        this.`f$1` = adapter
        this.`f$2` = i
    }
}
