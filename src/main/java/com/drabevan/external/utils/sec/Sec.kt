/*
 * Holds one SecStrategy and forwards encrypt and decrypt to it. init must run first, because the
 * lateinit field is unset until then and any earlier call throws.
 */
package com.drabevan.external.utils.sec

import android.content.Context
import java.security.GeneralSecurityException

object Sec {
    private lateinit var secStrategy: SecStrategy

    @JvmStatic
    fun decrypt(ciphertext: String, associatedData: String = ""): String? {
        return secStrategy.decrypt(ciphertext, associatedData)
    }

    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun encrypt(plaintext: String, associatedData: String = ""): String? {
        return secStrategy.encrypt(plaintext, associatedData)
    }

    @JvmStatic
    fun init(context: Context, secStrategy: SecStrategy) {
        // The strategy is stored before its init runs, so it is already in place when that init is
        // called.
        this.secStrategy = secStrategy
        secStrategy.init(context)
    }
}
