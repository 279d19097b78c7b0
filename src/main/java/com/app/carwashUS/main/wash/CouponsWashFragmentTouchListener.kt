/*
 * Touch handler with two modes set by the constructor. Given a GestureDetector, it forwards each
 * event to it; given the fragment, it checks the sliding panel to decide whether the touch is
 * consumed.
 */
package com.app.carwashUS.main.wash

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.app.carwashUS.main.map.MapFragmentTouchRunnable
import com.circlek.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class CouponsWashFragmentTouchListener : View.OnTouchListener {

    private lateinit var fragment: CouponsWashFragment
    private lateinit var detector : GestureDetector
    val classId: Int



    constructor(detector: GestureDetector) {
        this.classId = 1
        this.detector = detector
    }

    constructor(fragment: CouponsWashFragment) {
        this.classId = 0
        this.fragment = fragment
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (classId) {
            0 -> {
                with(CouponsWashFragment) {
                    val sliding = fragment.requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    var result = true

                    // DRAGGING or EXPANDED returns false, which leaves the event to the view's own
                    // handling; any other state, such as COLLAPSED, consumes it.
                    when (sliding.panelState) {
                        SlidingUpPanelLayout.PanelState.DRAGGING,
                        SlidingUpPanelLayout.PanelState.EXPANDED -> {
                            result = false
                        }
                        else -> {
                            // In those states, the share dialog is updated as if the panel were
                            // COLLAPSED.
                            fragment.updateShareDialogBy(SlidingUpPanelLayout.PanelState.COLLAPSED)
                            // Only ACTION_DOWN posts MapFragmentTouchRunnable, 50 ms later on the
                            // transparent overlay, so each gesture posts it once.
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                fragment.requireView().findViewById<View>(R.id.v_transparent_overlay)
                                        .postDelayed(MapFragmentTouchRunnable(fragment, event), 50L)
                            }
                        }
                    }

                    return result
                }
            }
            else -> {
                with(CouponsWashFragment) {
                    // The detector's result decides whether the event is consumed.
                    return detector.onTouchEvent(event)
                }
            }
        }

    }
}
