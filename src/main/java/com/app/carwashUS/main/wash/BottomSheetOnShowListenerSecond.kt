/*
 * When a BottomSheetDialog is shown, this stateless listener expands it fully by setting the
 * BottomSheetBehavior of its design_bottom_sheet container to expanded.
 */
package com.app.carwashUS.main.wash

import android.content.DialogInterface
import android.view.View
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetOnShowListenerSecond : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        // The cast fails for any other dialog type. A missing container is skipped.
        val dialog = d as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
