/*
 * Wraps the boolean result of a certificate token confirmation response.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep

@Keep
data class CertConfirmTokenResponseBody(
    val result: Boolean
)
