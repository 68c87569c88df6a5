/*
 * Immutable record pairing a service name and preview with its ordered cards.
 */
package com.drabevan.module.homeconfiguration.xml

import androidx.annotation.Keep

@Keep
data class DeviceService(
    val name: String,
    val preview: String,
    val cards: List<DeviceCard>
)
