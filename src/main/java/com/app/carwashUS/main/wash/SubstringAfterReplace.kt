/*
 * Takes the text after the first occurrence of key, replaces one substring, strips the leading
 * whitespace, then replaces a second substring.
 */
package com.app.carwashUS.main.wash

// A set bit in a mask means the matching parameter keeps its default value.
fun substringAfterReplace(input: String, key: String, default: String?, defaultMask: Int,
                          prefixToRemove: String, replacement: String,
                          ignoreCase1: Boolean, prefixToRemove2: String, replacement2: String, ignoreCase2: Boolean,
                          defaultMask2: Int): String {
    // With bit 2 set, a missing key yields the whole input. Otherwise default is returned and must
    // not be null.
    val after = if ((defaultMask and 2) != 0) input.substringAfter(key) else input.substringAfter(key, default!!)
    val trimmed = after
        .replace(prefixToRemove, replacement, ignoreCase1)
        .trimStart()
        .toString()
    // With bit 4 of defaultMask2 set, ignoreCase2 is not used and the second replacement is
    // case-sensitive.
    return if ((defaultMask2 and 4) != 0) {
        trimmed.replace(prefixToRemove2, replacement2)
    } else {
        trimmed.replace(prefixToRemove2, replacement2, ignoreCase2)
    }
}
