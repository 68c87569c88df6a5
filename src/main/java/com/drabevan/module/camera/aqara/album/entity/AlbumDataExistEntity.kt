/*
 * Gson-mapped flag saying whether album data exists on a given day. dayLong turns the "yyyy-MM-dd"
 * day string into epoch milliseconds.
 */
package com.drabevan.module.camera.aqara.album.entity

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat

@Keep
data class AlbumDataExistEntity(
    @SerializedName("day")
    val day: String? = "",
    @SerializedName("exist")
    var exist: Boolean = false
) {
    /**
     * Each instance builds its own formatter, and it parses in the device's default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    /**
     * A null or empty day gives 0L, while a non-empty day that fails to parse throws
     * ParseException.
     */
    val dayLong: Long
        get() = if (day.isNullOrEmpty()) 0L else sdf.parse(day)?.time ?: 0L
}
