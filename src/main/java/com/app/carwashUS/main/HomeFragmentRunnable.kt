/*
 * Performs a posted UI step for one of two screens, fixed at construction. For the home screen it
 * moves the coupons pager forward one page, wrapping back to the first page. For the map screen it
 * expands the sliding panel.
 */
package com.app.carwashUS.main

import androidx.viewpager2.widget.ViewPager2
import com.app.carwashUS.main.map.MapFragment
import com.circlek.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class HomeFragmentRunnable : Runnable {
    private val target: Any
    private val classId: Int

    override fun run() {
        if (classId == 0) {
            val fragment: HomeFragment = this.target as HomeFragment
            val isLastPagePosition =
                fragment.view?.findViewById<ViewPager2>(R.id.vp_coupons_pager)?.let {
                    // The last page is judged by adapter size: with 4 coupons, page 3 jumps to 0
                    // without animation, and page 1 moves to 2.
                    it.currentItem == fragment.adapter.items.size - 1
                } ?: false
            if (isLastPagePosition) {
                fragment.view?.findViewById<ViewPager2>(R.id.vp_coupons_pager)
                    ?.setCurrentItem(0, false)
            } else {
                fragment.view?.findViewById<ViewPager2>(R.id.vp_coupons_pager)?.setCurrentItem(
                    fragment.view?.findViewById<ViewPager2>(R.id.vp_coupons_pager)?.currentItem!! + 1
                )
            }
        } else {
            // Any classId other than 0 ends up here. After the panel expands, the map's
            // camera-idle listener is cleared, and that call is skipped while googleMap is null.
            val fragment: MapFragment = this.target as MapFragment
            fragment.view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.panelState =
                SlidingUpPanelLayout.PanelState.EXPANDED
            fragment.googleMap?.setOnCameraIdleListener(null)
        }
    }

    constructor(fragment: HomeFragment) : this(0, fragment)

    constructor(fragment: MapFragment) : this(2, fragment)

    private constructor(classId: Int, target: Any) {
        this.classId = classId
        this.target = target
    }
}
