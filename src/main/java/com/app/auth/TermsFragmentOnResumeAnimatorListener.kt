/*
 * Animator listener that, when an animation ends, makes the accept button of the given
 * TermsFragment clickable and enabled again, the same state onResume restores. Start, cancel and
 * repeat callbacks do nothing.
 */
package com.app.auth

import android.animation.Animator
import android.widget.TextView
import com.circlek.R

class TermsFragmentOnResumeAnimatorListener(private val fragment: TermsFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // If the fragment's view no longer exists, the null checks make this a no-op.
        fragment.view?.findViewById<TextView>(R.id.accept)?.setClickable(true)
        fragment.view?.findViewById<TextView>(R.id.accept)?.setEnabled(true)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
