package com.drabevan.module.smart_connect.magicpair.entities.cert

import com.google.gson.annotations.SerializedName

import java.util.TimeZone

/**
 * 时间同步
 */
data class TimeSyncEntity(
    @SerializedName(value = "UTCTime", alternate = ["0"])
    val UTCTime: Long = System.currentTimeMillis() / 1000,//时间戳
    @SerializedName(value = "TimeZoneOffset", alternate = ["1"])
    val TimeZoneOffset: Int = TimeZone.getDefault().rawOffset / 1000,//时区偏移
    @SerializedName(value = "TimeZoneName", alternate = ["2"])
    val TimeZoneName: String = TimeZone.getDefault().id,  //时区名称
)
