package com.drabevan.module.smart_connect.utils

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object JdkHmacUtils {

    /** HMAC-SHA256 of data under key; null when there is no key. */
    fun hmac(data: ByteArray, key: ByteArray?): ByteArray? {
        if (key == null || key.isEmpty()) return null
        return Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(key, "HmacSHA256"))
            doFinal(data)
        }
    }
}
