/*
 * Carries the id and model of one selected device, built by the adapter.
 */
package com.drabevan.module.position.privacy.model

import androidx.annotation.Keep

@Keep
data class HomePrivacyDevicePermissionBody(
    val deviceId: String,
    val model: String
)
