// Stand-in for EasyFlipView of the EasyFlipView library (com.wajahatkarim3.easyflipview), which
// the registries don't serve: a frame of two sides, its first child the back and its second the
// front (shown first); flipTheView turns it over to the other side.
package com.wajahatkarim3.easyflipview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class EasyFlipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** True while the front side shows (or is being turned to). */
    var isFrontSide: Boolean = true
        private set

    private var turning: AnimatorSet? = null

    private val back: View? get() = if (childCount > 1) getChildAt(0) else null
    private val front: View? get() = if (childCount > 1) getChildAt(1) else getChildAt(0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        showSide()
    }

    /** Turns to the other side: the shown side rotates away, then the other rotates in. */
    fun flipTheView() {
        turning?.end()
        isFrontSide = !isFrontSide
        val from = (if (isFrontSide) back else front) ?: return showSide()
        val to = (if (isFrontSide) front else back) ?: return showSide()
        val half = 200L
        val away = ObjectAnimator.ofFloat(from, View.ROTATION_Y, 0f, 90f).setDuration(half)
        away.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                from.visibility = View.INVISIBLE
                from.rotationY = 0f
                to.visibility = View.VISIBLE
            }
        })
        val into = ObjectAnimator.ofFloat(to, View.ROTATION_Y, -90f, 0f).setDuration(half)
        turning = AnimatorSet().apply {
            playSequentially(away, into)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    turning = null
                    showSide()
                }
            })
            start()
        }
    }

    private fun showSide() {
        front?.apply {
            visibility = if (isFrontSide) View.VISIBLE else View.INVISIBLE
            rotationY = 0f
        }
        back?.apply {
            visibility = if (isFrontSide) View.INVISIBLE else View.VISIBLE
            rotationY = 0f
        }
    }
}
