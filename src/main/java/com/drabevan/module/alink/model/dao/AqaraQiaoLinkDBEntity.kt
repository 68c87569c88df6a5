/*
 * Room entity for table db_qiaolink_config_data that stores one configuration row per dataId. The
 * payload is kept as a raw JSON string, alongside an optional version and update time. The
 * fastjson names match the column names, so the same object maps to both forms.
 */
package com.drabevan.module.alink.model.dao

import android.provider.BaseColumns
import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.alibaba.fastjson.annotation.JSONField

/**
 * Because every property has a default, Kotlin also generates a no-argument constructor.
 */
@Keep
@Entity(tableName = "db_qiaolink_config_data")
data class AqaraQiaoLinkDBEntity (

   @ColumnInfo(name ="data_id" )
   @PrimaryKey
   @NonNull
   @JSONField(name = "data_id")
   val dataId: String = "",

   @ColumnInfo(name ="device_json_data" )
   @NonNull
   @JSONField(name = "device_json_data")
   val jsonData: String = "",

   @ColumnInfo(name ="device_version" )
   @JSONField(name = "device_version")
   val version: String? = null,

   @ColumnInfo(name ="update_time" )
   @JSONField(name = "update_time")
   val updateTime: String? = null,

) : BaseColumns
