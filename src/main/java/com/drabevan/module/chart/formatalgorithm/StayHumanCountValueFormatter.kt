/*
 * Formats stay-human counts for charts as truncated whole numbers, followed by a space and the
 * suffix, with no upper cap. Value strings use English digit grouping, while axis labels use the
 * device's default locale. Range, unit handling and adjustData return their inputs unchanged, and
 * getComputedValue passes rounding to FormatUtils at scale 0.
 */
package com.drabevan.module.chart.formatalgorithm

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter
import com.drabevan.module.chart.utils.FormatUtils
import java.text.NumberFormat
import java.util.Locale

class StayHumanCountValueFormatter(private val mSuffix: String) : ValueFormatter(), IAlgorithmFormatter {
    val MAX_SHOW_COUNT = 10


    override fun getRangeValues(min: Float, max: Float): FloatArray {
        return floatArrayOf(min, max)
    }

    override fun handleValueByUnitAccordingly(value: Float): Float {
        return value
    }

    override fun getComputedString(value: Float): String {
        // Truncation is toward zero, so 2.8 formats as "2 " followed by the suffix, and -0.5
        // becomes 0.
        val returnValue = value.toInt().toLong()
        var stringBuilder = StringBuilder()
        stringBuilder.append(NumberFormat.getNumberInstance(Locale.ENGLISH).format(returnValue) + " ")
        stringBuilder.append(mSuffix)
        return stringBuilder.toString()
    }

    override fun getComputedValueWithAlgthm(value: Float): String {
        val returnValue = value.toInt().toLong()
        var stringBuilder = StringBuilder()
        // The result ends with a trailing space and carries no suffix.
        stringBuilder.append(NumberFormat.getNumberInstance(Locale.ENGLISH).format(returnValue) + " ")
        return stringBuilder.toString()
    }

    override fun getComputedValue(value: Double): Float {
        return FormatUtils.roundToScale(value, 0).toFloat()
    }

    override fun adjustData(value: Float): Float {
        return value
    }

    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        var stringBuilder = StringBuilder()
        // Truncates the same way as getComputedString, but grouping follows the default locale.
        stringBuilder.append(NumberFormat.getInstance().format(value.toInt().toLong()) + " ")
        stringBuilder.append(mSuffix)
        return stringBuilder.toString()
    }
}
