package com.app.carwashUS.main.wash

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Every classId cancels the dialog, so any cancel listener set on it runs each time.
 */
class CouponsWashFragmentDialogClickListener16(private val dialog: BottomSheetDialog, val classId: Int) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                with(CouponsWashFragment) {
                    dialog.cancel()
                }
            }
            else -> {
                dialog.cancel()
            }
        }

    }
}
