package com.app.carwashUS.main

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import com.app.main.activities.ActionFragment
import com.circlek.R
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections

class CouponDetailsFragment : ActionFragment() {

    override val sectionId: Long = Sections.Offers.number

    private var sliderHandler: Handler = Handler()
    var position = 0

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<ViewPager2>(R.id.couponsPager).unregisterOnPageChangeCallback(sliderPageListener)
        // Drops any queued slide so it cannot run after the view is gone.
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.apply {
            showBottomNavigation(false)
            setToolbarLogo(true)
            supportActionBar?.title = ""
        }
        // A missing argument opens the first coupon.
        position = arguments?.getInt("position") ?: 0
        requireView().findViewById<ViewPager2>(R.id.couponsPager).registerOnPageChangeCallback(sliderPageListener)
    }

    override fun showProgress(show: Boolean, message: String?) {
        (activity as? MainActivity)?.showProgress(show)
    }

    override fun showSectionName(sectionName: LiveData<String>) {
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        section.observe(viewLifecycleOwner) { coupons ->
            requireView().apply {
                val pager = findViewById<ViewPager2>(R.id.couponsPager)
                adapter.items = coupons
                pager.adapter = adapter
                // Jumps without animation so the pager opens straight on the requested coupon;
                // this repeats each time the list emits, because a new adapter is set.
                pager.setCurrentItem(position, false)
            }
        }
    }

    // Restarts the slider delay whenever the user changes the page
    private val sliderPageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Clearing the pending run first keeps at most one queued, so each page change
            // restarts the 2500 ms delay.
            sliderHandler.removeCallbacks(sliderRunnable)
            sliderHandler.postDelayed(sliderRunnable, 2500)
        }
    }
    private var sliderRunnable = Runnable {
    }
}
