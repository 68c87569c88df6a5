/*
 * Room row holding one attribute value of a device at one timestamp, stored as text with numeric
 * read and write helpers.
 */
package com.drabevan.module.chart.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

@Keep
@Entity(tableName = "chart_device_log", primaryKeys = ["did", "attr", "timestamp"])
data class DeviceLogEntity(
    @ColumnInfo(name = "did") var did: String,
    @ColumnInfo(name = "attr") var attr: String,
    @ColumnInfo(name = "timestamp") var timestamp: Long,
    @ColumnInfo(name = "value") var value: String? = ""
) {

    /**
     * A null or non-numeric value returns 0f instead of throwing; for example, "abc" gives 0f.
     */
    fun getValueFloat(): Float {
        return try {
            value!!.toFloat()
        } catch (e: Exception) {
            0f
        }
    }

    /**
     * Uses the same fallback, so "3.5" fails toInt and gives 0.
     */
    fun getValueInt(): Int {
        return try {
            value!!.toInt()
        } catch (e: Exception) {
            0
        }
    }


    fun setValueInt(value: Int) {
        this.value = value.toString()
    }
}
