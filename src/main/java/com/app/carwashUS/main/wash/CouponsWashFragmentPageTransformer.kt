/*
 * Shrinks ViewPager2 pages vertically by distance from centre: position 0 keeps scaleY 1.0, ±0.5
 * gives 0.925 and ±1 gives 0.85.
 */
package com.app.carwashUS.main.wash

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

object CouponsWashFragmentPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        with(CouponsWashFragment) {
            page.scaleY = (1 - abs(position)) * 0.15f + 0.85f
        }
    }

}
