/*
 * Keeps the wash confirmation button in step with the licence plate field as the user types.
 */
package com.app.carwashUS.main.wash

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.circlek.R

class ConfirmTextWatcher(
    private val view: View,
    private val editText: EditText,
    private val fragment: CouponsWashFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * The button is enabled only while the field is non-empty, and null text counts as empty. The
     * plate text colour is also reset to primary black on every change, whatever colour it had
     * before.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        view.findViewById<CircularProgressButton>(R.id.btnWashConfirmation).isEnabled =
            editText.text?.isNotEmpty() ?: false
        view.findViewById<EditText>(R.id.etWashConfirmLicensePlate).setTextColor(
            ContextCompat.getColor(
                fragment.requireContext(),
                R.color.colorTextBlackPrimary
            )
        )
    }
}
