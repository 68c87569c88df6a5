/*
 * Room row for the db_panel table, caching a panel's JSON keyed by dataId, with an optional
 * version and update time.
 */
package com.drabevan.module.homeconfiguration.model.dao

import android.provider.BaseColumns
import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.alibaba.fastjson.annotation.JSONField

/**
 * The updateTime default is System.currentTimeMillis() as a string, taken only when a row is built
 * in code without it. Rows read back from Room keep their stored value.
 */
@Keep
@Entity(tableName = "db_panel")
data class HomePanelDBEntity(
    @JSONField(name = "data_id") @NonNull @ColumnInfo(name = "data_id") @PrimaryKey val dataId: String = "",//唯一
    @JSONField(name = "device_json_data") @NonNull @ColumnInfo(name = "device_json_data") val jsonData: String = "",//设备缓存数据
    @JSONField(name = "device_version") @ColumnInfo(name = "device_version")val version: String? = null,
    @JSONField(name = "update_time") @ColumnInfo(name = "update_time")val updateTime: String? = System.currentTimeMillis().toString(),
) : BaseColumns
