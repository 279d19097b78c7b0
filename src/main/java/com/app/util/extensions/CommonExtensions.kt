package com.app.util.extensions

import android.content.Context
import android.content.Intent

/**
 * True if any value is true; false for an empty map.
 */
fun Map<out String?, Boolean>.atLeastOneTrue(): Boolean{
    return entries.any { it.value }
}

/**
 * Normalizes to a leading "+", e.g. "0044123" and "+0044123" become "+44123"; null stays null.
 */
fun String?.handle00(): String? {
    return this?.let { "+" + it.removePrefix("+").removePrefix("00") }
}

/**
 * Offers [text] to the apps that can send plain text.
 */
fun Context.share(text: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(send, null))
}
