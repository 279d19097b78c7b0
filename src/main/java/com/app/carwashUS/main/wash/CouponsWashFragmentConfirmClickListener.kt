/*
 * Handles the confirm tap on the wash confirmation sheet in one of two layouts chosen by classId.
 * Both paths lead to the store's upselling options: at once for classId 0, or after saving the
 * plate typed into the second layout's field.
 */
package com.app.carwashUS.main.wash

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.circlek.R
import com.zalnetia.core.db.model.PlateNumber
import com.zalnetia.core.db.model.Store

class CouponsWashFragmentConfirmClickListener(private val rootView: View, private val fragment: CouponsWashFragment, private val store: Store, val classId: Int) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                with(CouponsWashFragment) {
                    // Cancel is turned off before the request, and nothing here turns it back on.
                    rootView.findViewById<TextView>(R.id.btnWashConfirmCancel).isEnabled = false
                    fragment.presenter.upsellingOption(fragment.couponAdapter.selectedItem, store.serverId)
                }
            }
            else -> {
                with(CouponsWashFragment) {
                    rootView.findViewById<TextView>(R.id.btnWashConfirmCancel2).isEnabled = false
                    val etLicensePlate = rootView.findViewById<EditText>(R.id.etWashConfirmLicensePlate2)
                    val shortPlateNumber = etLicensePlate.text
                    // The plate is sent with a null id and the field text as entered; the
                    // callback, when invoked, runs UpsellingOptionAction for this store.
                    fragment.presenter.updateUserPlateNumber(
                            PlateNumber(null, shortPlateNumber.toString(), ""),
                            CouponsWashFragmentEnterPlateCallback(fragment, store)
                    )
                }
            }
        }
    }
}
