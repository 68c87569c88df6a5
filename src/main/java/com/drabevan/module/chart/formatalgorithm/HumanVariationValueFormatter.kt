/*
 * Formats human variation counts for charts by truncating them to whole numbers. Any count at or
 * above MAX_SHOW_COUNT is shown in capped form: the number ten followed by a localized resource
 * string. Below the cap, the tooltip and axis text show the count followed by the suffix, while
 * getComputedValueWithAlgthm omits the suffix. Range, unit handling and adjustData return their
 * inputs unchanged.
 */
package com.drabevan.module.chart.formatalgorithm

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter
import com.drabevan.module.chart.R
import com.drabevan.module.chart.utils.FormatUtils
import java.text.NumberFormat
import java.util.Locale

class HumanVariationValueFormatter(private val mSuffix: String) : ValueFormatter(), IAlgorithmFormatter {
    /**
     * This is the threshold at which all three text methods switch to the capped form.
     */
    val MAX_SHOW_COUNT = 10


    override fun getRangeValues(min: Float, max: Float): FloatArray {
        return floatArrayOf(min, max)
    }

    override fun handleValueByUnitAccordingly(value: Float): Float {
        return value
    }

    override fun getComputedString(value: Float): String {
        // toInt truncates toward zero, so 9.9 gives 9 and stays numeric, while 10.0 reaches the
        // cap.
        val returnValue = value.toInt().toLong()
        val stringBuilder = StringBuilder()
        if (returnValue >= MAX_SHOW_COUNT) {
            // The shown number is MAX_SHOW_COUNT itself, not the value, so 37 also reads as 10
            // plus the resource text.
            stringBuilder.append(MAX_SHOW_COUNT.toString() + " " + LumiConfigWrapper.getApp().getString(R.string.real_time_displayed))
        } else {
            stringBuilder.append(NumberFormat.getNumberInstance(Locale.ENGLISH).format(returnValue) + " ")
            stringBuilder.append(mSuffix)
        }
        return stringBuilder.toString()
    }

    override fun getComputedValueWithAlgthm(value: Float): String {
        val returnValue = value.toInt().toLong()
        val stringBuilder = StringBuilder()
        if (returnValue >= MAX_SHOW_COUNT) {
            stringBuilder.append(MAX_SHOW_COUNT.toString() + " " + LumiConfigWrapper.getApp().getString(R.string.real_time_displayed))
        } else {
            // The result keeps a trailing space but carries no suffix.
            stringBuilder.append(NumberFormat.getNumberInstance(Locale.ENGLISH).format(returnValue) + " ")
        }
        return stringBuilder.toString()
    }

    override fun getComputedValue(value: Double): Float {
        return FormatUtils.roundToScale(value, 0).toFloat()
    }

    override fun adjustData(value: Float): Float {
        return value
    }

    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        val returnValue = value.toInt().toLong()
        val stringBuilder = StringBuilder()
        if (returnValue >= MAX_SHOW_COUNT) {
            stringBuilder.append(MAX_SHOW_COUNT.toString() + " " + LumiConfigWrapper.getApp().getString(R.string.real_time_displayed))

        } else {
            // Uses the default locale, unlike the English formatting in the other two methods.
            stringBuilder.append(NumberFormat.getInstance().format(returnValue) + " ")
            stringBuilder.append(mSuffix)
        }
        return stringBuilder.toString()
    }
}
