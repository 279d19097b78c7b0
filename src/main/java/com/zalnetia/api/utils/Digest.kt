@file:JvmName("Digest")

package com.zalnetia.api.utils

import java.security.MessageDigest

/**
 * SHA-256 of the UTF-8 bytes of [text], as lowercase hex (64 characters).
 */
fun getSHA256Digest(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
