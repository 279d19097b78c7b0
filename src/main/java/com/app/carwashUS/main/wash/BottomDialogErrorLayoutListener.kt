/*
 * Once the error bottom sheet has been laid out, this one-shot layout listener moves its error
 * image up by 30dp when the sheet content is at least as tall as the scroll view. It compares the
 * content container's y + height + vertical padding against the scroll view's y + height. When the
 * content reaches or passes the scroll view's bottom edge, it subtracts 30dp from both the top and
 * bottom margins of the error image.
 */
package com.app.carwashUS.main.wash

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomDialogErrorLayoutListener(
    private val bottomView: View,
    private val fragment: CouponsWashFragment,
    private val dialog: BottomSheetDialog
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener is removed first because changing the margins causes another layout pass,
        // which would otherwise run this again and keep shrinking the margins.
        bottomView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // 30dp in pixels, so a density of 3.0 gives 90px.
        val extendOnDp = (30 * fragment.resources.displayMetrics.density).toInt()
        // The !! calls require the dialog to contain bottom_sheet_content, svScroll and
        // scanSuccessCheckImageError, and throw otherwise.
        val contentHeight = dialog.findViewById<ConstraintLayout>(R.id.bottom_sheet_content)!!.run {
            y + height + paddingTop + paddingBottom
        }
        val scrollContentHeight = dialog.findViewById<ScrollView>(R.id.svScroll)!!.run {
            y + height
        }

        if (contentHeight >= scrollContentHeight) {
            (dialog.findViewById<ImageView>(R.id.scanSuccessCheckImageError)!!.layoutParams
                    as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    dialog.findViewById<ImageView>(R.id.scanSuccessCheckImageError)!!.marginStart,
                    dialog.findViewById<ImageView>(R.id.scanSuccessCheckImageError)!!.marginTop.minus(
                        extendOnDp
                    ),
                    dialog.findViewById<ImageView>(R.id.scanSuccessCheckImageError)!!.marginEnd,
                    dialog.findViewById<ImageView>(R.id.scanSuccessCheckImageError)!!.marginBottom.minus(
                        extendOnDp
                    )
                )
                // Assigning the layoutParams back makes the view apply the new margins.
                dialog.findViewById<ImageView>(R.id.scanSuccessCheckImageError)!!.layoutParams = this
            }
        }
    }
}
