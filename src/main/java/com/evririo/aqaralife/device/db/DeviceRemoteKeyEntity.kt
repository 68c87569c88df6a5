package com.evririo.aqaralife.device.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 远端分页索引，显式保存当前 scope 的分页状态（下一页、是否已经到末尾）。
 */
@Entity(tableName = "device_remote_key")
data class DeviceRemoteKeyEntity(
    @PrimaryKey
    val scope: String,
    @ColumnInfo(name = "next_page")
    val nextPage: Int? = null,
    @ColumnInfo(name = "last_loaded_page")
    val lastLoadedPage: Int = 0,
    @ColumnInfo(name = "page_size")
    val pageSize: Int = 20,
    @ColumnInfo(name = "total_count")
    val totalCount: Int = 0,
    @ColumnInfo(name = "end_of_pagination_reached")
    val endOfPaginationReached: Boolean = false,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = 0L,
)
