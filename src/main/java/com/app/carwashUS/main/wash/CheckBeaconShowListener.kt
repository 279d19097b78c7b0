/*
 * Opens the beacon bottom sheet fully expanded as soon as it is shown, instead of at its collapsed
 * peek height.
 */
package com.app.carwashUS.main.wash

import android.content.DialogInterface
import android.view.View
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object CheckBeaconShowListener : DialogInterface.OnShowListener{

    override fun onShow(dialogInterface: DialogInterface?) {
        // The cast assumes this listener is attached only to a BottomSheetDialog; any other dialog
        // throws ClassCastException here.
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
