/*
 * Groups a named service with a default card string and its DeviceCard list.
 */
package com.drabevan.card.uiModel

import androidx.annotation.Keep

@Keep
data class DeviceService(
        val name: String,
        val defaultCard: String,
        val cards: List<DeviceCard>
)
