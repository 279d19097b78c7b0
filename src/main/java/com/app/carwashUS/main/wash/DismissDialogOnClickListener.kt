/*
 * Stateless click listener that dismisses whichever dialog was clicked.
 */
package com.app.carwashUS.main.wash

import android.content.DialogInterface

object DismissDialogOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
