/*
 * Confirms the chosen plate by starting the button's progress animation. When the plate already
 * has an id, it goes straight to upselling; otherwise it first saves the typed plate, and that
 * save's callback runs UpsellingOptionAction.
 */
package com.app.carwashUS.main.wash

import android.view.View
import android.widget.EditText
import android.widget.TextView
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.circlek.R
import com.zalnetia.core.db.model.PlateNumber
import com.zalnetia.core.db.model.Store

class CouponsWashFragmentPlateConfirmClickListener(private val rootView: View, private val button: CircularProgressButton, private val number: PlateNumber?, private val fragment: CouponsWashFragment, private val store: Store) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        with(CouponsWashFragment) {
            // Cancel and the animating button are not restored in this listener, except on the
            // early return below.
            rootView.findViewById<TextView>(R.id.btnWashConfirmCancel).isEnabled = false
            button.startAnimation()
            button.saveInitialState()
            val etLicensePlate = rootView.findViewById<EditText>(R.id.etWashConfirmLicensePlate)
            val shortPlateNumber = etLicensePlate.text
            // A null number and a number without a plateId both count as unsaved. When an id is
            // set, the field text is not used.
            if (number?.plateId == null) {
                // Empty input restores Cancel and reverts the animation, and nothing is sent.
                if (shortPlateNumber.isNullOrEmpty()) {
                    rootView.findViewById<TextView>(R.id.btnWashConfirmCancel).isEnabled = true
                    button.revertAnimation()
                    return
                }
                // New plates go out with a null id and the text as typed.
                fragment.presenter.updateUserPlateNumber(
                        PlateNumber(null, shortPlateNumber.toString(), ""),
                        CouponsWashFragmentConfirmPlateCallback(fragment, store)
                )
            } else
                fragment.presenter.upsellingOption(fragment.couponAdapter.selectedItem, store.serverId)
        }
    }
}
