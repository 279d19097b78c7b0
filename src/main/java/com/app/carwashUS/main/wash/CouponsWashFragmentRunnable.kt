/*
 * Posted UI work for the wash screen: classId 0 hides the progress indicator and shows the generic
 * error bottom sheet, and any other id hides the wash code view.
 */
package com.app.carwashUS.main.wash

import android.view.View
import com.app.util.extensions.setVisible
import com.circlek.R
import com.zalnetia.translation.AppStrings

class CouponsWashFragmentRunnable(val fragment: CouponsWashFragment, val classId: Int) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                with(CouponsWashFragment) {
                    fragment.showProgress(false)
                    fragment.bottomDialogError(
                            AppStrings.somethingWentWrong,
                            AppStrings.scanErrorHeader,
                            null
                    )
                }
            }
            else -> {
                with(CouponsWashFragment) {
                    // requireView throws IllegalStateException if this runs after the fragment's
                    // view is gone, so it must run while the view exists.
                    val coinView = fragment.requireView().findViewById<View>(R.id.washCodeView)
                    coinView.setVisible(false)
                }
            }
        }
    }

}
