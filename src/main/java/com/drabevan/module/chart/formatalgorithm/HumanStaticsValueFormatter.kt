/*
 * Formats human counts for charts as whole numbers. Value strings round the value and group digits
 * English-style. Axis labels use the device's default locale and end with the suffix. The range
 * comes from the axis values ChartUtils builds, and unit handling and adjustData return their
 * input unchanged.
 */
package com.drabevan.module.chart.formatalgorithm

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter
import com.drabevan.module.chart.utils.ChartUtils
import com.drabevan.module.chart.utils.FormatUtils
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToLong

class HumanStaticsValueFormatter(private val mSuffix: String) : ValueFormatter(), IAlgorithmFormatter {

    override fun getRangeValues(min: Float, max: Float): FloatArray {
        // The axis list is built over min..max; only its first and last entries become the range.
        val humanStaticsCount = ChartUtils.getAllAxisInYExLux(min, max, 1f, 0f, 1000f)
        return floatArrayOf(humanStaticsCount[0].toFloat(), humanStaticsCount[humanStaticsCount.size - 1].toFloat())
    }


    override fun handleValueByUnitAccordingly(value: Float): Float {
        return value
    }

    override fun getComputedString(value: Float): String {
        // Rounds ties upward before grouping, so 1234.5 becomes "1,235".
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(value.roundToLong())
    }

    override fun getComputedValueWithAlgthm(value: Float): String {
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(value.roundToLong())
    }

    override fun getComputedValue(value: Double): Float {
        return FormatUtils.roundToScale(value, 0).toFloat()
    }

    override fun adjustData(value: Float): Float {
        return value
    }

    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        // Grouping follows the default locale, unlike the English strings above, and the suffix is
        // appended with no space.
        return NumberFormat.getInstance().format(value.roundToLong()) + mSuffix
    }
}
