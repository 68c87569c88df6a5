package com.evririo.aqaralife.device.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 页级分页快照，只保存“当前已知到哪一页、总共多少条、是否还有下一页”这类页级信息。
 */
@Entity(tableName = "device_page_state")
data class DevicePageStateEntity(
    @PrimaryKey
    val scope: String,
    @ColumnInfo(name = "page_num")
    val pageNum: Int = 1,
    @ColumnInfo(name = "page_size")
    val pageSize: Int = 20,
    @ColumnInfo(name = "total_count")
    val totalCount: Int = 0,
    @ColumnInfo(name = "has_more")
    val hasMore: Boolean = false,
    @ColumnInfo(name = "synced_at")
    val syncedAt: Long = 0L,
)
