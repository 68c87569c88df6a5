/*
 * Holds one keyed entry with a language number and a tag; only value may be null.
 */
package com.evririo.aqara.main.repository

import androidx.annotation.Keep

@Keep
data class DevicePrivacyEntityItem(
        val key: String,
        val lang: Int,
        val value: String?,
        val tag: String
)
