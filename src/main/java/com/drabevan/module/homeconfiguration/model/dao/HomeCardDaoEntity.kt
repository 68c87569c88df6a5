/*
 * Room row for the db_card_list table, holding cached card-list JSON. fastjson uses the same names
 * as the columns.
 */
package com.drabevan.module.homeconfiguration.model.dao

import android.provider.BaseColumns
import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.alibaba.fastjson.annotation.JSONField

/**
 * The composite primary key allows one row per combination of type, positionId and category.
 */
@Keep
@Entity(tableName = "db_card_list", primaryKeys = ["type", "positionId", "category"])
data class HomeCardDaoEntity(
    @JSONField(name = "jsonData") @NonNull @ColumnInfo(name = "jsonData") val jsonData: String = "",//缓存json
    @JSONField(name = "type") @NonNull @ColumnInfo(name = "type") val type: String = "",// 面板类型
    @JSONField(name = "positionId") @NonNull @ColumnInfo(name = "positionId") val positionId: String = "",
    @JSONField(name = "category") @NonNull @ColumnInfo(name = "category") val category: String = "",
) : BaseColumns
