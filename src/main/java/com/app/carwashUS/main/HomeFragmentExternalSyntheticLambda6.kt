package com.app.carwashUS.main

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class HomeFragmentExternalSyntheticLambda6 : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Position 0 gives scale 1.0, ±1 gives 0.85, and pages beyond ±1 shrink further.
        val MIN_SCALE = 0.85f

        // Shrink the page vertically from full height down to MIN_SCALE as it moves away from the centre
        page.scaleY = (1 - Math.abs(position)) * 0.15f + MIN_SCALE
    }

    companion object {
        @JvmField
        val INSTANCE = HomeFragmentExternalSyntheticLambda6()
    }
}
