/*
 * Turns the terms screen's accept button back on, clickable and enabled, when the animation
 * started in the fragment's onResume ends. The other animator callbacks do nothing.
 */
package com.app.carwashUS.auth

import android.animation.Animator
import kotlinx.android.synthetic.main.fragment_terms.*

class TermsFragmentOnResumeListener(private val fragment: TermsFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The safe calls skip the update when the fragment no longer has a view.
        fragment.accept?.isClickable = true
        fragment.accept?.isEnabled = true
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
