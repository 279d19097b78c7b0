/*
 * Button handler: classId 0 opens ReceiptsActivity from the fragment's activity, and any other id
 * clears isWashingProcess and dismisses the fragment's full-screen dialog.
 */
package com.app.carwashUS.main.wash

import android.content.Intent
import android.view.View
import com.app.carwashUS.main.receipts.ReceiptsActivity

class CouponsWashFragmentReceiptsClickListener(private val fragment: CouponsWashFragment, val classId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                with(CouponsWashFragment) {
                    fragment.startActivity(Intent(fragment.requireActivity(), ReceiptsActivity::class.java))
                }
            }
            else -> {
                with(CouponsWashFragment) {
                    fragment.isWashingProcess = false
                    // fullScreenDialog must be set when this runs, since the `!!` throws
                    // NullPointerException on null.
                    fragment.fullScreenDialog!!.dismiss()
                }
            }
        }

    }
}
