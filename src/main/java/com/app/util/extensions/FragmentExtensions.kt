package com.app.util.extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}

fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    context?.let { Toast.makeText(it, message, duration).show() }
}

/**
 * Reads the fragment argument [key] on first use; null when it was not passed.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Fragment.lazyArg(key: String): Lazy<T> = lazy { arguments?.get(key) as T }
