/*
 * Holds one device's state, with its space placement, optional definition and trait values.
 */
package com.evririo.aqaralife.device.model

/**
 * Only deviceId and deviceName must be given; lists default to empty, space and icon fields to
 * null, timestamps to 0 and isOnline to false.
 */
data class DeviceSnapshot(
    val deviceId: String,
    val deviceName: String,
    val deviceTypeList: List<String> = emptyList(),
    val createTime: Long = 0L,
    val isOnline: Boolean = false,
    val spaceId: String? = null,
    val parentSpaceId: String? = null,
    val spaceName: String? = null,
    val deviceIcon: String? = null,
    val definition: DeviceDefinitionSnapshot? = null,
    val traitValues: List<DeviceTraitValue> = emptyList(),
    val updatedAt: Long = 0L
)
