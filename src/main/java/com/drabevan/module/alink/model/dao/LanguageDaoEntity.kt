/*
 * Room entity for table db_qiaolink_language_data, holding language strings per key and area. The
 * fastjson names match the column names.
 */
package com.drabevan.module.alink.model.dao

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.alibaba.fastjson.annotation.JSONField

/**
 * The composite key lets one language_key appear once for each area, while a repeated key and area
 * pair names the same row.
 */
@Keep
@Entity(
    tableName = "db_qiaolink_language_data",
    primaryKeys = ["language_key","area"]
)
/**
 * Non-null fields default to empty strings, which gives the class a no-argument constructor.
 */
data class LanguageDaoEntity (

    @ColumnInfo(name ="language_key" )
    @NonNull
    @JSONField(name = "language_key")
    val languageKey: String = "",


    @ColumnInfo(name ="language" )
    @NonNull
    @JSONField(name = "language")
    val language: String = "",

    @ColumnInfo(name ="area" )
    @NonNull
    @JSONField(name = "area")
    val area: String = ""
)
