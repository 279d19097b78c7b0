package com.app.util.keyboard

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Shows the text as typed. Set after a numeric password input type, it keeps the numeric keypad
 * without masking the digits as dots.
 */
class KeyboardTransformationMethod : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence, view: View): CharSequence = source
}
