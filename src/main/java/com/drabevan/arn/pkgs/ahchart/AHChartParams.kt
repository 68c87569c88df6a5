/*
 * Holds the chart page settings decoded from the React Native params map, every field nullable so
 * absent keys become null; toJsonString writes the object back to JSON with Gson.
 */
package com.drabevan.arn.pkgs.ahchart

import androidx.annotation.Keep

import com.google.gson.Gson

@Keep
data class AHChartParams(
    val did: String?,
    val model: String?,

    val interceptDeviceLog: Boolean?,     // 是否拦截查看设备日志
    val interceptDeviceSetting: Boolean?, // 是否拦截查看设备设置

    val privateProtocol: String?,
    val curveType: String?, // events, status, zigbee, electric, curve
    val serviceType: String?,
    val dataKey: List<String>?,
    val dimension: String?,
    val pageTitle: String?,
    val events: List<Any>?,
    val status: List<Any>?, // 状态类型图表配置
    val absoluteTotalDate: Boolean?, // 是不是真实当日统计
    val aggregatedDataConfig: AggregatedDataConfig?, // 聚合数据配置
    val userFeedbackUrl: String?, // 用户反馈跳转链接
    val supportShowDetail: Boolean? = null // 是否点击图表查看详情
) {
    fun toJsonString(): String {
        return Gson().toJson(this)
    }
}
