/*
 * Room row recording a queried time window, from start to end, for one device attribute.
 */
package com.drabevan.module.chart.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "chart_query_log")
data class QueryLogEntity(
    @ColumnInfo(name = "did") var did: String,
    @ColumnInfo(name = "attr") var attr: String,
    @ColumnInfo(name = "start_timestamp") var startTime: Long,
    @ColumnInfo(name = "end_timestamp") var endTime: Long
) {
    /**
     * id is 0 until insert, when Room generates it, so rows with equal fields can repeat.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id = 0
}
