package com.evririo.aqaralife.plugin.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 本地持久化的插件目录同步基线。
 */
@Entity(tableName = "plugin_sync_state")
data class PluginSyncStateEntity(
    @PrimaryKey
    val scope: String,
    @ColumnInfo(name = "base_version")
    val baseVersion: String = "",
    @ColumnInfo(name = "synced_at")
    val syncedAt: Long = 0,
)
