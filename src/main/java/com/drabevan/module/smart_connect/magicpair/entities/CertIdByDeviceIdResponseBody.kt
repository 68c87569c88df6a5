/*
 * Holds certId, did and token from a response; each may be null.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep

@Keep
data class CertIdByDeviceIdResponseBody(
    val certId: String?,
    val did: String?,
    val token: String?
)
