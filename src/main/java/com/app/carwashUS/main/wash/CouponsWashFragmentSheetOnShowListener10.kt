/*
 * On show, forces the dialog's internal sheet container to STATE_EXPANDED so the sheet opens
 * fully; if the container is missing, nothing changes.
 */
package com.app.carwashUS.main.wash

import android.content.DialogInterface
import android.view.View
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object CouponsWashFragmentSheetOnShowListener10 : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // Any dialog other than a BottomSheetDialog throws ClassCastException here.
        val b = di as BottomSheetDialog
        // setup the bottom sheet behaviour
        val bottomSheetInternal =
            b.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheetInternal?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
    }
}
