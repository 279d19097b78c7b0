/*
 * Enables the second wash confirmation button only while the watched text is non-empty, rechecking
 * it on every text change.
 */
package com.app.carwashUS.main.wash

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.circlek.R

class EnterPlateTextWatcher(private val view: View) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        /* Not used. Nothing to do. */
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val wash = view.findViewById<Button>(R.id.btnWashConfirmation2)
        // A null sequence becomes the string "null" here, so it also enables the button.
        wash.isEnabled = s.toString() != ""
    }

    override fun afterTextChanged(s: Editable?) {
        /* Not used. Nothing to do. */
    }
}
