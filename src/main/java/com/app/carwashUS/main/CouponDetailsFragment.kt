package com.app.carwashUS.main

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import com.app.main.HomeFragmentObserver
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
        // Fills the pager, opens it on the requested coupon, shows the no-content view for an
        // empty section and the page dots for more than one coupon.
        section.observe(viewLifecycleOwner, HomeFragmentObserver(this))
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
    // The slide of the merged SplashScreenActivityRunnable (left out of the build): one page on
    // with smooth scroll; from the last page (items.size - 1) back to 0 without animation.
    private var sliderRunnable = Runnable {
        val viewPager = view?.findViewById<ViewPager2>(R.id.couponsPager)
        if (viewPager != null && viewPager.currentItem != adapter.items.size - 1) {
            viewPager.setCurrentItem(viewPager.currentItem + 1)
        } else {
            viewPager?.setCurrentItem(0, false)
        }
    }
}
