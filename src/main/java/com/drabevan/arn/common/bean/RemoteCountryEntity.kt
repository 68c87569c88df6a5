/*
 * Country entry with code, server code and name, each nullable and null by default.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
data class RemoteCountryEntity(
    val countryCode: String? = null,
    val serverCode: String? = null,
    val name: String? = null
)
