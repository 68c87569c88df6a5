/*
 * Room entity for one device_snapshot row, keyed by device_id, so a later upsert of the same
 * device replaces the row. Space fields are nullable, and the DAO matches them against space_id or
 * parent_space_id and sorts on updated_at, newest first.
 */
package com.evririo.aqaralife.device.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "device_snapshot")
data class DeviceSnapshotEntity(
    @PrimaryKey
    @ColumnInfo(name = "device_id")
    val deviceId: String,

    @ColumnInfo(name = "device_name")
    val deviceName: String,

    @ColumnInfo(name = "device_type_list_json")
    val deviceTypeListJson: String = "[]",

    @ColumnInfo(name = "create_time")
    val createTime: Long = 0,

    @ColumnInfo(name = "is_online")
    val isOnline: Boolean = false,

    @ColumnInfo(name = "space_id")
    val spaceId: String? = null,

    @ColumnInfo(name = "parent_space_id")
    val parentSpaceId: String? = null,

    @ColumnInfo(name = "space_name")
    val spaceName: String? = null,

    @ColumnInfo(name = "device_icon")
    val deviceIcon: String? = null,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = 0
)
