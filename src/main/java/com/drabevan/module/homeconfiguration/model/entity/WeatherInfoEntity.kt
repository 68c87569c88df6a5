/*
 * One hourly forecast entry, whose timestamp is kept in seconds.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class WeatherInfoEntity(
    val code: Int = 0,
    val temperature: Int = 0,
    val humidity: Int = 0,
    val text: String? = null
) : Serializable{
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; getTime
     * returns it multiplied by 1000.
     */
    private var time: Long = 0

    // 秒转换为毫秒
    fun getTime(): Long {
        return time * 1000
    }
}
