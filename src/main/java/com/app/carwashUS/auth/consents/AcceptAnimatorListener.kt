/*
 * Re-enables the terms fragment's accept button once an animation on it ends; the start, repeat
 * and cancel callbacks do nothing.
 */
package com.app.carwashUS.auth.consents

import android.animation.Animator
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.circlek.R

class AcceptAnimatorListener(private val consent: TermsFragmentForConsent) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * Each flag is set through the fragment's current view, so if the view is already gone the
     * null-safe calls simply skip.
     */
    override fun onAnimationEnd(animation: Animator) {
        consent.view?.findViewById<CircularProgressButton>(R.id.accept)?.isClickable = true
        consent.view?.findViewById<CircularProgressButton>(R.id.accept)?.isEnabled = true
    }

    override fun onAnimationCancel(animation: Animator) {

    }
}
