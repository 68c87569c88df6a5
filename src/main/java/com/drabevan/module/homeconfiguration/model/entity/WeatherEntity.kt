/*
 * Carries current weather and air-quality readings, an hourly forecast list and an optional
 * location as an immutable, serializable value, with two helpers that report a missing location or
 * unsupported weather.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

import java.io.Serializable

/**
 * A negative loadState marks weather as unsupported, while the default 0 counts as supported;
 * location defaults to null, so notLocation returns true.
 */
@Keep
data class WeatherEntity(

    val loadState: Int = 0,

    /**
     * 逐小时天气预报
     */
    val hourlyForecasts: List<WeatherInfoEntity> = ArrayList(),

    val o3: Int = 0,
    val level: Int = 1,
    val pm10: Int = 1,
    val pressure: Int = 1,
    val co: Float = 0.0F,
    val no2: Int = 1,
    val quality: String? = null,
    val pm25: Int = 1,
    val so2: Int = 1,
    val aqi: Int = 1,
    val temperature: Int = 1,
    val humidity: Int = 1,
    val feelsTemperature: Int = 1,
    val text: String? = null,
    val code: Int = 0,

    /**
     *  地址信息
     */
    val location: Location? = null
) : Serializable {
    /**
     * 是否没有地址信息
     */
    fun notLocation(): Boolean = location == null

    /**
     * 是否不支持天气（loadState 小于 0）
     */
    fun unSupportWeather(): Boolean = loadState < 0

}
