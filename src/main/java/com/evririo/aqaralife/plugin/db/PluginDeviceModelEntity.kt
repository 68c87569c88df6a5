/*
 * Defines one row of plugin data for a device model, keyed by the device_model and plugin_id pair;
 * the DAO filters rows on is_official and ranks them by priority and updated_at.
 */
package com.evririo.aqaralife.plugin.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets one device model hold several plugins, but each plugin appears at most
 * once per model.
 */
@Entity(
    tableName = "plugin_device_model",
    primaryKeys = ["device_model", "plugin_id"]
)
data class PluginDeviceModelEntity(
    @ColumnInfo(name = "device_model")
    val deviceModel: String,
    @ColumnInfo(name = "plugin_id")
    val pluginId: String,
    @ColumnInfo(name = "is_official")
    val isOfficial: Boolean = true,
    @ColumnInfo(name = "plugin_type")
    val pluginType: Int = 1,
    @ColumnInfo(name = "app_type")
    val appType: Int = 0,
    val label: String = "",
    @ColumnInfo(name = "plugin_version")
    val pluginVersion: String = "",
    @ColumnInfo(name = "upgrade_type")
    val upgradeType: Int = 0,
    @ColumnInfo(name = "download_url")
    val downloadUrl: String = "",
    val description: String = "",
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = 0L,
    val priority: Int = 0
)
