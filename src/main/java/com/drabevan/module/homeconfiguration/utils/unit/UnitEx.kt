/*
 * Rounds a number to a step given as a Float, and re-exports the `FunctionUnit` conversions as
 * top-level functions. It also trims trailing zeros from decimal strings.
 */
package com.drabevan.module.homeconfiguration.utils.unit

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * A step above 1 snaps to a multiple and returns a Long; for example, 123 with step 5 gives
 * round(24.6) = 25, times 5, which is 125. A step below 1 sets the decimal scale from the digits
 * after the dot in its text ("0.01" gives 2) and returns a Float. A step of exactly 1 returns an
 * Int.
 */
fun Number.toPrecision(precision: Float): Number {
    return if (precision > 1) {
        ((this.toDouble() / precision).roundToLong() * precision).roundToLong()
    } else if (precision < 1) {
        val str = precision.toString()
        val precisionStr = str.substring(str.lastIndexOf(".") + 1)
        val scale = precisionStr.length
        (BigDecimal(this.toDouble()).setScale(scale, RoundingMode.HALF_UP)).toFloat()
    } else {
        this.toDouble().roundToInt()
    }
}

fun String.toPrecision(precision: Float): Number? {
    return this.toDoubleOrNull()?.toPrecision(precision)
}


/**
 * 基础单位计算转换
 */

fun kpa2mmHg(kpa: Float): Float = FunctionUnit.kpa2mmHg(kpa)

fun mmHg2Kpa(mmHg: Float): Float = FunctionUnit.mmHg2Kpa(mmHg)

fun ppb2mg_m3(ppb: Float): Float = FunctionUnit.ppb2mg_m3(ppb)

fun mg_m32Ppb(mgM3: Float): Float = FunctionUnit.mg_m32Ppb(mgM3)

fun tempC2F(tempC: Float): Float = FunctionUnit.tempC2F(tempC)

fun tempF2C(tempF: Float): Float = FunctionUnit.tempF2C(tempF)

/**
 * 去除末尾0
 * 123.4560 -> 123.456
 * 123.0000 -> 123
 */
fun String.stripTrailingZeros(): String =
    let {
        if (this.contains('.')) {
            // The check compares the string's last '0' with its first '.'. Because of this, all
            // trailing zeros go when the text ends in zeros after the dot, and then a bare
            // trailing dot is removed as well.
            it.trimEnd { c ->
                c == '0' && it.lastIndexOf(c) > it.indexOf('.')
            }.trimEnd { c -> c == '.' }
        } else it
    }
