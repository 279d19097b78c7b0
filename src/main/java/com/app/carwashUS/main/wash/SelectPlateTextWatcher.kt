/*
 * Enables the wash confirmation progress button only while the given EditText holds text,
 * rechecking after each change.
 */
package com.app.carwashUS.main.wash

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.circlek.R

class SelectPlateTextWatcher(private val view: View, private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        /* Not used. Nothing to do. */
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val wash = view.findViewById<CircularProgressButton>(R.id.btnWashConfirmation)
        // Reads editText rather than s, so the result depends on that field's current text; null
        // or empty text disables the button.
        wash.isEnabled = !editText.text.isNullOrEmpty()
    }

    override fun afterTextChanged(s: Editable?) {
        /* Not used. Nothing to do. */
    }
}
