/*
 * Appends the titlecased input[startIndex], then the input from index length onward, to sb and
 * returns the whole buffer.
 */
package com.app.carwashUS.main.wash

fun titlecaseAppend(input: String, startIndex: Int, sb: StringBuilder, length: Int, defaultIfEmpty: String): String {
    sb.append(input[startIndex].titlecase())
    sb.append(input.substring(length))
    return sb.toString()
}
