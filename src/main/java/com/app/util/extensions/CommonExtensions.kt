package com.app.util.extensions

/**
 * True if any value is true; false for an empty map.
 */
fun HashMap<String, Boolean>.atLeastOneTrue(): Boolean{
    return entries.any { it.value }
}

/**
 * Normalizes to a leading "+", e.g. "0044123" and "+0044123" become "+44123"; null stays null.
 */
fun String?.handle00(): String? {
    return this?.let { "+" + it.removePrefix("+").removePrefix("00") }
}
