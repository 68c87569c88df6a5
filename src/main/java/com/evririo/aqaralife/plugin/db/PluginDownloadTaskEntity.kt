/*
 * Keeps the saved state of a plugin download, with at most one row per plugin_id because that
 * column is the primary key.
 */
package com.evririo.aqaralife.plugin.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Byte counts and updated_at start at zero, status starts at 1, and etag, last_modified and
 * error_message default to empty strings rather than null.
 */
@Entity(tableName = "plugin_download_task")
data class PluginDownloadTaskEntity(
    @PrimaryKey
    @ColumnInfo(name = "plugin_id")
    val pluginId: String,
    val version: String,
    @ColumnInfo(name = "version_id")
    val versionId: Long = 0L,
    @ColumnInfo(name = "download_url")
    val downloadUrl: String,
    @ColumnInfo(name = "temp_file_path")
    val tempFilePath: String,
    @ColumnInfo(name = "downloaded_bytes")
    val downloadedBytes: Long = 0L,
    @ColumnInfo(name = "total_bytes")
    val totalBytes: Long = 0L,
    val etag: String = "",
    @ColumnInfo(name = "last_modified")
    val lastModified: String = "",
    val status: Int = 1,
    @ColumnInfo(name = "error_message")
    val errorMessage: String = "",
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = 0L
)
