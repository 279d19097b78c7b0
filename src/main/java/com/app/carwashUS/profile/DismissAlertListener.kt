/*
 * Dialog button listener that just dismisses whichever dialog was clicked.
 */
package com.app.carwashUS.profile

import android.content.DialogInterface

object DismissAlertListener : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface, p1: Int) {
        p0.dismiss()
    }
}
