/*
 * Hosts the information screen in a navigation host and, on first creation only, forwards a coupon
 * or schedule id from the launching intent to the information fragment.
 */
package com.app.main.information

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.app.base.BaseMvpActivity
import com.circlek.R
import kotlinx.android.synthetic.main.activity_information.*

class InformationActivity : BaseMvpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information)
        // Skipped on recreation because the navigation controller restores its own destination; if
        // both keys are present, couponId wins and scheduleId is ignored.
        if (savedInstanceState == null) intent.extras?.let {
            if (it.containsKey("couponId"))
                Navigation.findNavController(this, R.id.fragment)
                    .navigate(
                        R.id.informationFragment,
                        bundleOf("couponId" to intent.getLongExtra("couponId", 0))
                    )
            else if (it.containsKey("scheduleId"))
                // scheduleId is read as an Int to match InformationFragmentArgs, which reads it
                // with getInt.
                Navigation.findNavController(this, R.id.fragment)
                    .navigate(
                        R.id.informationFragment,
                        bundleOf("scheduleId" to intent.getIntExtra("scheduleId", 0))
                    )
        }
        setListeners(toolbar)
    }
}
