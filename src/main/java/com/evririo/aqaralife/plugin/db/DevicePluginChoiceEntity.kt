package com.evririo.aqaralife.plugin.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * 设备类型与插件的唯一绑定关系表。
 */
@Entity(tableName = "device_plugin_choice")
@TypeConverters(DevicePluginChoiceConverters::class)
data class DevicePluginChoiceEntity(
    @PrimaryKey
    val did: String,
    @ColumnInfo(name = "device_types")
    val deviceTypes: List<String>,
    @ColumnInfo(name = "plugin_id")
    val pluginId: String,
    @ColumnInfo(name = "selected_at")
    val selectedAt: Long
)
