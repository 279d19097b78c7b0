/*
 * Click listener that dismisses the clicked dialog, with one shared instance created lazily on
 * first use.
 */
package com.app.util.extensions

import android.content.DialogInterface

internal class ExternalSyntheticLambda0 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        val INSTANCE by lazy { ExternalSyntheticLambda0() }
    }
}
