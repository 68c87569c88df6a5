package com.evririo.aqaralife.device.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 设备能力定义缓存，`deviceTypeList` 和 `endpoints` 统一按 JSON 字符串缓存。
 */
@Entity(tableName = "device_definition")
data class DeviceDefinitionEntity(
    @PrimaryKey
    @ColumnInfo(name = "device_id")
    val deviceId: String,
    @ColumnInfo(name = "device_name")
    val deviceName: String,
    @ColumnInfo(name = "device_type_list_json")
    val deviceTypeListJson: String = "[]",
    @ColumnInfo(name = "endpoints_json")
    val endpointsJson: String = "[]",
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = 0L,
)
