package com.app.carwashUS.main.wash

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import com.circlek.R

class CouponsWashFragmentPlateValueChangeListener(private val rootView: View, private val plateNumbers:ArrayList<CharSequence>) : NumberPicker.OnValueChangeListener {
    /**
     * Called upon a change of the value.
     *
     * @param picker The NumberPicker associated with this listener
     * @param oldVal The previous value
     * @param newVal The new value
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {

        with(CouponsWashFragment) {
            val etLicensePlate = rootView.findViewById<EditText>(R.id.etWashConfirmLicensePlate)
            // newVal indexes plateNumbers directly, so the picker range must stay within 0 until
            // plateNumbers.size. A value outside it throws.
            etLicensePlate.setText(plateNumbers.get(newVal))
        }
    }
}
