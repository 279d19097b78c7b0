/*
 * On dismiss, ends the fragment's washing state and dismisses its full-screen dialog if there is
 * one.
 */
package com.app.carwashUS.main.wash

import android.content.DialogInterface

class ResetWashingProcessOnDismissListener(
    private val fragment: CouponsWashFragment
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        fragment.isWashingProcess = false
        fragment.fullScreenDialog?.dismiss()
    }
}
