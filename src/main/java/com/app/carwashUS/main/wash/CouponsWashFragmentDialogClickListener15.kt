/*
 * Bottom-sheet button handler: classId 0 asks the presenter to refresh and then dismisses the
 * sheet, and any other classId clears the fragment's isWashingProcess flag before dismissing.
 */
package com.app.carwashUS.main.wash

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Only 0 is tested, so every other id takes the second branch.
 */
class CouponsWashFragmentDialogClickListener15(private val fragment: CouponsWashFragment, private val dialog : BottomSheetDialog, val classId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                with(CouponsWashFragment) {
                    fragment.presenter.onRefreshClicked()
                    dialog.dismiss()
                }
            }
            else -> {
                with(CouponsWashFragment) {
                    fragment.isWashingProcess = false
                    dialog.dismiss()
                }
            }
        }
    }
}
