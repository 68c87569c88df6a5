package com.drabevan.arms.repository.utils

object UrlEncoderUtils {
    /**
     * True when the text holds a %XX escape, i.e. it is URL-encoded.
     */
    @JvmStatic
    fun hasUrlEncoded(str: String): Boolean {
        for (i in 0 until str.length - 2) {
            if (str[i] == '%' && isHex(str[i + 1]) && isHex(str[i + 2])) {
                return true
            }
        }
        return false
    }

    private fun isHex(c: Char) = c in '0'..'9' || c in 'a'..'f' || c in 'A'..'F'
}
