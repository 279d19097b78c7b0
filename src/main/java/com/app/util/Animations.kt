/*
 * Builds ObjectAnimators without starting them: one fades a view from transparent to opaque, and
 * the others slide it from a given pixel offset back to zero translation on one axis.
 */
package com.app.util

import android.animation.ObjectAnimator
import android.view.View

object Animations {

    @JvmStatic
    fun alpha(view: View?): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
    }

    @JvmStatic
    fun translationX(view: View?, value: Int): ObjectAnimator = ObjectAnimator.ofFloat(view, "translationX", value.toFloat(), 0f)

    @JvmStatic
    fun translationY(view: View?, value: Int): ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", value.toFloat(), 0f)

}
