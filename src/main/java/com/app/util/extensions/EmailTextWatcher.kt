/*
 * Enables an alert dialog's positive button only while the watched text is a well-formed email
 * address, and checks the text again after every edit.
 */
package com.app.util.extensions

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import androidx.appcompat.app.AlertDialog

class EmailTextWatcher(private val dialog: AlertDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // The dialog must already be shown, because its buttons are null before that.
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val email = s.toString()
        positiveButton.isEnabled = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
