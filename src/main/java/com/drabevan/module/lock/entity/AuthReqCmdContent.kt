/*
 * Authentication request payload that sets only timestamp, key and signature; the other fields
 * stay null.
 */
package com.drabevan.module.lock.entity

import androidx.annotation.Keep

@Keep
class AuthReqCmdContent(
    timestamp: Long? = null,
    key: String? = null,
    signature: String? = null
) : BaseCmdContent(timestamp = timestamp, key = key, signature = signature)
