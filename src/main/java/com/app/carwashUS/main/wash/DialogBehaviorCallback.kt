/*
 * Locks a bottom sheet dialog in its expanded state and hides the fragment's progress indicator
 * whenever the sheet changes state.
 */
package com.app.carwashUS.main.wash

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogBehaviorCallback(
    private val dialog : BottomSheetDialog,
    private val fragment: CouponsWashFragment )
    : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    /**
     * A drag snaps the sheet back to expanded, while showProgress(false) runs on every state
     * change, not only on drags.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING)
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        fragment.showProgress(false)
    }
}
