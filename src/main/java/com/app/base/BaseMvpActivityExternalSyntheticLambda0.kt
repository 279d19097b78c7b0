package com.app.base

import android.content.DialogInterface
import com.app.carwashUS.main.wash.CodeScannerActivity

// Dialog button handler shared by several screens; the screen is picked by kind.
class BaseMvpActivityExternalSyntheticLambda0 private constructor(
        val kind: Int,
        val target: Any
) : DialogInterface.OnClickListener {

    constructor(activity: BaseMvpActivity) : this(0, activity)

    constructor(activity: CodeScannerActivity) : this(1, activity)

    /**
     * kind 0 must clear isErrorShowing. Without that, showErrorAlert would ignore every later
     * error for this activity.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as BaseMvpActivity
                activity.isErrorShowing = false
                dialog.dismiss()
            }
            else -> {
                val activity = target as CodeScannerActivity
                dialog.dismiss()
                // Hands scan results back to the activity and shows the camera preview again
                activity.scannerView?.resumeCameraPreview(activity)
            }
        }
    }
}
