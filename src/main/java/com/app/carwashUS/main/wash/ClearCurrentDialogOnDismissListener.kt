/*
 * On dismiss, clears the fragment's currentDialog only if it still refers to this listener's
 * dialog, so a newer dialog recorded in the meantime stays recorded.
 */
package com.app.carwashUS.main.wash

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog

class ClearCurrentDialogOnDismissListener(
    private val dialog: BottomSheetDialog,
    private val fragment: CouponsWashFragment
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (this.dialog == fragment.currentDialog) {
            fragment.currentDialog = null
        }
    }
}
