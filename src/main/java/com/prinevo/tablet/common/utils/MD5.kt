package com.prinevo.tablet.common.utils

import java.security.MessageDigest

/**
 * Each byte gives two padded hex digits, so the result is always 32 characters.
 */
object MD5 {
    /**
     * Lower-case hex MD5 of the UTF-8 text, as the server signs requests.
     */
    fun Md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
