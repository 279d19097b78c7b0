/*
 * Helpers for views, drawables, text fields and dialogs: enabling a view tree, tinting, numeric
 * password input, showing and hiding views, a one-button message dialog, and showing the soft
 * keyboard once a view has drawn.
 */
package com.app.util.extensions

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import com.app.util.keyboard.KeyboardTransformationMethod
import com.circlek.R
import com.zalnetia.translation.AppStrings

fun View.setAllEnabled(enabled: Boolean) {
    isEnabled = enabled
    // Recurses through nested groups but skips every SwitchCompat child, so switches and anything
    // inside them keep their own enabled state.
    if (this is ViewGroup) children.forEach {
        if (it !is SwitchCompat) {
            it.setAllEnabled(enabled)
        }
    }
}

fun Drawable.setDrawableColor(@ColorInt color: Int) {
    // BlendModeColorFilter exists only from API 29, so older versions fall back to the PorterDuff
    // form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    } else {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

fun EditText.setTransformationMethod() {
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
    transformationMethod = KeyboardTransformationMethod()
    typeface = Typeface.DEFAULT
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Reads true only for VISIBLE, so INVISIBLE counts as hidden, and writing false sets GONE.
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    /**
     * Renamed for the JVM because it would otherwise clash with setVisible(Boolean).
     */
    @JvmName("setVisibleValue") set(value) = setVisible(value)

fun Context.showDialog(message: String, buttonText: String = AppStrings.ok) = AlertDialog
    .Builder(this, R.style.DefaultAlertDialogStyle)
    .setMessage(message)
    .setPositiveButton(buttonText) { dialog, _ -> dialog.dismiss() }
    .create()
    .show()

/**
 * Waits for the next draw and detaches the listener. After a further 100 ms it focuses this view
 * and requests the soft keyboard for it.
 */
fun View.showKeyboardDelayed() {
    viewTreeObserver.addOnDrawListener(object : ViewTreeObserver.OnDrawListener {
        override fun onDraw() {
            val listener = this
            // a draw listener can't be removed while the draw is being dispatched
            post { viewTreeObserver.removeOnDrawListener(listener) }
            postDelayed({
                requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(this@showKeyboardDelayed, InputMethodManager.SHOW_IMPLICIT)
            }, 100)
        }
    })
}
