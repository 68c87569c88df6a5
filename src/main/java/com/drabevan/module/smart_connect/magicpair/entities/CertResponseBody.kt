/*
 * Holds the certificate string carried in a response body.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep

@Keep
data class CertResponseBody(val cert: String)
