/*
 * Button handler for a bottom sheet whose action is picked by constructor argument order, since
 * both constructors take the same two objects.
 */
package com.app.carwashUS.main.wash

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalnetia.core.screens.main.CouponsScanPresenter

class CouponsWashFragmentDialogClickListener14 : View.OnClickListener {

    private lateinit var fragment: CouponsWashFragment
    private lateinit var dialog: BottomSheetDialog
    val classId: Int

    /**
     * Passing the fragment first gives classId 0: the tap clears isWashingProcess and dismisses
     * the sheet.
     */
    constructor(fragment: CouponsWashFragment, dialog: BottomSheetDialog) {
        this.classId = 0
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Passing the dialog first gives classId 1: the tap cancels the sheet, which also runs its
     * cancel listener, then requests the payment configuration for the web-view handler.
     */
    constructor(dialog: BottomSheetDialog, fragment: CouponsWashFragment) {
        this.classId = 1
        this.dialog = dialog;
        this.fragment = fragment;
    }

    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                with(CouponsWashFragment) {
                    fragment.isWashingProcess = false
                    dialog.dismiss()
                }
            }
            1 -> {
                with(CouponsWashFragment) {
                    dialog.cancel()
                    fragment.presenter.getPaymentConfiguration(CouponsScanPresenter.UrlHandler.WEB_VIEW)
                }
            }
        }
    }
}
