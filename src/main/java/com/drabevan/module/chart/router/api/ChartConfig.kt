/*
 * Holds the settings one chart needs for a single device: six required values fixed at
 * construction, plus an optional offline key, a private protocol and a typed special config.
 * Callers use the companion build. It creates a Builder from the required values, runs the
 * caller's lambda on it to fill the optional fields, then copies everything into a new ChartConfig
 * through the internal constructor.
 */
package com.drabevan.module.chart.router.api

class ChartConfig<T> private constructor(                 // 图表类型
    val chartType: Int,
    // 图表标题
    val title: String,
    // 设备 did
    val did: String,
    // 设备 model
    val model: String,
    // 设备 serviceType
    val serviceType: String,
    // 在线数据的字段key
    val onlineResId: String) {
    var specialConfig: T? = null
    // 离线数据的字段key
    var offlineResId: String? = null
    // 设备私有协议
    var privateProtocol: String? = null


    /**
     * Runs the primary constructor for the required values first, then copies the builder's two
     * optional fields.
     */
    internal constructor(builder: Builder<T>) : this(builder.chartType, builder.title, builder.did, builder.model, builder.serviceType, builder.onlineResId) {
        offlineResId = builder.offlineResId
        privateProtocol = builder.privateProtocol
    }

    companion object {
        // specialConfig 不会写入结果，需要时通过 setSpecialConfig 设置
        fun<T> build(
            chartType: Int,
            title: String,
            did: String,
            model: String,
            serviceType: String,
            onlineResId: String,
            specialConfig: T?,
            block : Builder<T>.()-> Unit
        ): ChartConfig<T> {
            val builder = Builder<T>(chartType, title, did, model, serviceType, onlineResId)
            // The lambda runs before build(), so fields it sets reach the result; later changes to
            // the builder are not seen.
            builder.block()
            return builder.build()
        }
    }

    class Builder<T> internal constructor(
        val chartType: Int,
        val title: String,
        val did: String,
        val model: String,
        val serviceType: String,
        val onlineResId: String
    ) {
        // 离线数据的字段key
        var offlineResId: String? = null
        // 设备私有协议
        var privateProtocol: String? = null

        fun build(): ChartConfig<T> {
            return ChartConfig(this)
        }
    }
}
