/*
 * Dialog button listener that dismisses the clicked dialog, whatever button was pressed.
 */
package com.app.carwashUS.profile

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface, p1: Int) {
        p0.dismiss()
    }
}
