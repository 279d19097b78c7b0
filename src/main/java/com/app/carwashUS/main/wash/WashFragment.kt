/*
 * Coupon-section wash screen that reads coupon and schedule ids from its arguments, shows the
 * bottom navigation, and may show a navigation hint sheet when opened through an automatic
 * redirect.
 */
package com.app.carwashUS.main.wash

import android.os.Bundle
import android.view.View
import com.app.carwashUS.main.MainActivity
import com.zalnetia.core.model.Sections

class WashFragment : CouponsWashFragment() {

    override val sectionId: Long = Sections.Coupons.number

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key leaves -1 in that id, the default of WashFragmentArgs.
            selectedCouponId = WashFragmentArgs.fromBundle(it).couponId
            selectedScheduleId = WashFragmentArgs.fromBundle(it).scheduleId
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showBottomNavigation(true)

        // requireArguments throws if the fragment has no arguments; an absent flag reads as false.
        if (requireArguments().getBoolean("isAutoRedirectArg")) {
            (requireActivity() as MainActivity).showHowToNavigateBottomSheetIfNeeded()
        }
    }

    override fun onStop() {
        showProgress(false)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
