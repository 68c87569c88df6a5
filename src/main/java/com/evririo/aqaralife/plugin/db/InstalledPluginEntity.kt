package com.evririo.aqaralife.plugin.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 已安装插件实体对应数据库表：plugin_install。
 */
@Entity(tableName = "plugin_install")
data class InstalledPluginEntity(
    @PrimaryKey
    @ColumnInfo(name = "plugin_id")
    val pluginId: String,
    @ColumnInfo(name = "plugin_name")
    val pluginName: String,
    @ColumnInfo(name = "plugin_type")
    val pluginType: String,
    val version: String,
    @ColumnInfo(name = "version_id")
    val versionId: Long = 0,
    @ColumnInfo(name = "install_path")
    val installPath: String,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
    /**
     * 1 表示可用。
     */
    @ColumnInfo(name = "install_status")
    val installStatus: Int = 1,
    @ColumnInfo(name = "package_size")
    val packageSize: Long,
    @ColumnInfo(name = "package_sha256")
    val sha256: String,
    @ColumnInfo(name = "last_error")
    val lastError: String = ""
)
