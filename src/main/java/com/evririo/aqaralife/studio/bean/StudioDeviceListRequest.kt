/*
 * Holds the type id and type string posted with the device list request.
 */
package com.evririo.aqaralife.studio.bean

data class StudioDeviceListRequest(
    val typeId: Long,
    val type: String
)
