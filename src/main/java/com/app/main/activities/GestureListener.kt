package com.app.main.activities

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Taps on a card's scrolling front side: the scroll view takes the touches, so a single tap is
 * handed on to the card itself (which flips a card with a back side).
 */
class GestureListener(private val holder: CouponsForActionFragment.ViewHolder) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean = holder.itemView.performClick()
}
