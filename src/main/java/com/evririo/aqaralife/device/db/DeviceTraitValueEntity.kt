/*
 * Room entity holding one trait value, keyed by device, endpoint, function code and trait code
 * together. Writing that combination again targets the same row, and rows reach their snapshot
 * only through device_id.
 */
package com.evririo.aqaralife.device.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "device_trait_value",
    primaryKeys = ["device_id", "endpoint_id", "function_code", "trait_code"]
)
data class DeviceTraitValueEntity(
    @ColumnInfo(name = "device_id")
    val deviceId: String,

    @ColumnInfo(name = "endpoint_id")
    val endpointId: Int,

    @ColumnInfo(name = "function_code")
    val functionCode: String,

    @ColumnInfo(name = "trait_code")
    val traitCode: String,

    val value: String = "",

    val time: Long = 0,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = 0
)
