/*
 * Applies a bottom-sheet state to the dialog, then requests a relayout of the sheet's grandparent
 * view.
 */
package com.app.carwashUS.main.wash

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal fun setSheetState(d: BottomSheetDialog, state: Int, bottomSheet: View) {
    val behaviour = d.behavior
    behaviour.state = state

    bottomSheet.parent.parent.requestLayout()
}
