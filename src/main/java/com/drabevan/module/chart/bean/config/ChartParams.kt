/*
 * Chart options with a private constructor. Callers write ChartParams.build { ... } to set Builder
 * fields, and Builder.build copies them into a new instance whose fields stay mutable.
 */
package com.drabevan.module.chart.bean.config

class ChartParams private constructor(
        var showAllDataMode: Boolean = false,
        var ifTempInCel: Boolean = true,
        var ifPressureInKpa: Boolean = true,
        var isEnableRotate: Boolean = false,
        var isEnableSetting: Boolean = false,
) {

    companion object {
        // Configures a Builder with the given block and builds the params
        fun build(block: Builder.() -> Unit): ChartParams {
            val builder = Builder()
            builder.block()
            return builder.build()
        }
    }

    /**
     * These defaults match the constructor's, so build { isEnableRotate = true } still gives
     * Celsius and kPa.
     */
    class Builder {
        var showAllDataMode: Boolean = false
        var ifTempInCel: Boolean = true
        var ifPressureInKpa: Boolean = true
        var isEnableRotate: Boolean = false
        var isEnableSetting: Boolean = false

        fun build(): ChartParams {
            // Arguments go in by position and are all Boolean, so a reordering still compiles.
            return ChartParams(showAllDataMode, ifTempInCel, ifPressureInKpa, isEnableRotate, isEnableSetting)
        }
    }
}
