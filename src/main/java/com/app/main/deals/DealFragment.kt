/*
 * Shows the outcomes of sharing a coupon on a deals screen built on CouponsFragment. It raises
 * alerts for sharing by link, for an already-shared coupon and for a failed share, and it shakes
 * the share button when a share fails. Progress is passed to the hosting DealsActivity. It reads
 * couponId and sectionId from its arguments, which DealsActivity supplies when it navigates here.
 */
package com.app.main.deals

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.main.CouponsFragment
import com.circlek.R
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.translation.AppStrings
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class DealFragment : CouponsFragment() {
    override val menuRes: Int = R.menu.coupon
    override fun showSectionName(sectionName: LiveData<String>) {
    }

    override fun showShareAlert(tag : String?) {
        context?.let {
            AlertDialog.Builder(it, R.style.DefaultAlertDialogStyle).apply {
                setMessage(AppStrings.shareByUrlMessage)
                setPositiveButton(AppStrings.continueButton) { _, _ -> }
                show()
            }
        }
    }

    override fun showAlreadySharedAlert(coupon : Coupon){
        val context = context ?: return
        AlertDialog.Builder(context, R.style.DefaultAlertDialogStyle).apply {
            // The message is a format pattern that is filled with the coupon's contentId.
            setMessage(AppStrings.sharedByAppMessage.format(coupon.contentId))
            setPositiveButton(AppStrings.continueButton) { _, _ -> }
            show()
        }
        // After the alert, the entered phone number is cleared and the sliding panel is hidden, so
        // the share form closes with an empty field.
        requireView().findViewById<EditText>(R.id.phoneNumber).text.clear()
        requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState = SlidingUpPanelLayout.PanelState.HIDDEN
    }

    override fun showCouldNotShareAlert(errorMessage : String?){
        // The keyframes swing translationX, in pixels, between plus and minus 35, then 15, then 6,
        // and finally back to 0. The button shakes with a fading amplitude and ends where it
        // started.
        fun View.shakeAnimator(): ObjectAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f)

        requireView().findViewById<CircularProgressButton>(R.id.shareCoupon)?.run {
            val animatorSet = AnimatorSet().apply {
                // The 1000 ms duration is spread across all ten keyframes of the one animator in
                // the set.
                duration = 1000
            }
            animatorSet.playTogether(shakeAnimator())
            animatorSet.start()
        }
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(errorMessage ?: AppStrings.shareFailMessage)
                .setPositiveButton(AppStrings.continueButton) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * The fragment must be hosted in DealsActivity, because the cast throws otherwise. The tag is
     * not passed on.
     */
    override fun showProgress(show : Boolean,tag : String?){
        (activity as DealsActivity).showProgress(show)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let{
            // The key check keeps getLong's default of 0 from overwriting selectedCouponId when no
            // coupon was requested.
            if (it.containsKey("couponId")) {
                selectedCouponId = it.getLong("couponId")
            }
        }
    }

    // the section of the requested coupon (a loyalty card's is Loyalty), else Coupons
    override val sectionId: Long get() = arguments?.getLong("sectionId", Sections.Coupons.number) ?: Sections.Coupons.number

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<ViewPager2>(R.id.couponsPager).clearAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is needed for the fragment's options menu callbacks to run.
        setHasOptionsMenu(true)

        (requireView().findViewById<EditText>(R.id.phoneNumber)).typeface = Typeface.DEFAULT
    }
}
