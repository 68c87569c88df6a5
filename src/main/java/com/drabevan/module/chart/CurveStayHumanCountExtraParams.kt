/*
 * Carries the data keys and the time window for a stay-human-count curve, and sorts incoming data
 * keys into enter, leave or adjust events. Each key getter turns null or blank into a fixed
 * fallback through orDefault, and the three is-checks compare against those normalized values.
 */
package com.drabevan.module.chart

import android.text.TextUtils

import androidx.annotation.Keep

/**
 * 人体曲线补充信息
 * @param enterDataKey 人进入的dataKey
 * @param leaveDataKey 人离开的dataKey
 * @param adjustDataKey 人数校准的dataKey
 * @param dimension 曲线维度类型
 * @param startTime 查看曲线开始的时间戳
 * @param endTime 查看曲线结束的时间戳
 * */
@Keep
data class CurveStayHumanCountExtraParams(
    val enterDataKey: String? = null,
    val leaveDataKey: String? = null,
    val adjustDataKey: String? = null,
    val dimension:String? = null,
    val startTime:Long = 0,
    val endTime:Long = 0
) {

    fun getAdjustDataKeyOrDefault(): String {
        return adjustDataKey.orDefault("")
    }

    fun getDimensionOrDefault(): String {
        // A blank dimension is treated the same as a missing one.
        return dimension.orDefault("1h")
    }
    
    fun getEnterDataKeyOrDefault(): String {
        return enterDataKey.orDefault("")
    }

    fun getLeaveDataKeyOrDefault(): String {
        return leaveDataKey.orDefault("")
    }

    /**
     * The comparison uses the normalized key, so a configured key made only of spaces never
     * matches a target made of spaces.
     */
    fun isEnterDataKey(targetDataKey: String): Boolean {
        return TextUtils.equals(targetDataKey, getEnterDataKeyOrDefault())
    }

    fun isLeaveDataKey(targetDataKey: String): Boolean {
        return TextUtils.equals(targetDataKey, getLeaveDataKeyOrDefault())
    }

    fun isAdjustDataKey(targetDataKey: String): Boolean {
        return TextUtils.equals(targetDataKey, getAdjustDataKeyOrDefault())
    }
}
