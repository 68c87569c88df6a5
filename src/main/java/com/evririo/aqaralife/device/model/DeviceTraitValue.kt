/*
 * Holds one device endpoint's trait value as a string; updatedAt defaults to zero.
 */
package com.evririo.aqaralife.device.model

data class DeviceTraitValue(
    val deviceId: String,
    val endpointId: Int,
    val functionCode: String,
    val traitCode: String,
    val value: String,
    val time: Long,
    val updatedAt: Long = 0
)
