/*
 * Formats the pattern with the first size args, padding any missing ones with null.
 */
package com.app.carwashUS.main.wash

fun formatWith(args: Array<Any>, size: Int, pattern: String, defaultIfEmpty: String): String {
    return String.format(pattern, *args.copyOf(size))
}
