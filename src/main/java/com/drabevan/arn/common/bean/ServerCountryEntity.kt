/*
 * Wraps a list of RemoteCountryEntity values under one country field.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
data class ServerCountryEntity(
    val country: List<RemoteCountryEntity>
)
