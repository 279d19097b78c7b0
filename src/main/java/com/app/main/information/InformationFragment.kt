/*
 * Shows the rewards section's coupon information and takes the selected coupon from its navigation
 * arguments.
 */
package com.app.main.information

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.app.main.activities.ActionFragment
import com.circlek.R
import com.zalnetia.core.model.Sections

class InformationFragment : ActionFragment() {

    override val sectionId = Sections.Rewards.number

    override val layoutId = R.layout.fragment_info_coupons

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // couponId falls back to -1 when the key is absent, so arriving with only a scheduleId
        // sets selectedCouponId to -1.
        arguments?.let { selectedCouponId = InformationFragmentArgs.fromBundle(it).couponId }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showSectionName(sectionName: LiveData<String>) {
        // The section name is not shown on this screen
    }
}
