/*
 * Handles chart gestures for an AnalogCurveChartFragment. Of all the callbacks, only horizontal
 * scaling does anything.
 */
package com.drabevan.module.chart.fragment

import android.graphics.Matrix

import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.drabevan.lib.chart.StateBarLineChartTouchListener

/**
 * <pre>
 *     desc   : 自定义图表手势监听
 * </pre>
 */
class ChartTouchListener(
    chart: BarLineChartBase<*>, private val fragment:
    AnalogCurveChartFragment, matrix: Matrix
) :
    StateBarLineChartTouchListener(
        chart, matrix, 3.0f
    ) {

    override fun startOperation() {

    }

    override fun endOperation() {
    }

    override fun leftArrowClicked() {

    }

    override fun rightArrowClicked() {

    }

    override fun scaledX(chart: Chart<*>?, scaleX: Float) {
        // Only the human-count service type reacts to scaling, by passing the new X scale to the
        // fragment to adjust axis granularity.
        if (fragment.viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            changeXAsiaByScale(scaleX)
        }
    }


    private fun changeXAsiaByScale(scaleX: Float) {
        fragment.updateGranularityByScaleX(scaleX)
    }
}
