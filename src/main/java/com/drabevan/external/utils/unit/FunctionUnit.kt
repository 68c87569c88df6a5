/*
 * Converts device values between display units and rounds each unit to its own number of decimals,
 * choosing the target unit from a UnitStrategy given through init. The String overload of
 * convertValueUnit parses the value, delegates to the BigDecimal overload and strips trailing
 * zeros. That overload keeps the incoming unit when it already matches the preference from
 * isCelsius, iskPa or isPpb; otherwise it calls convertValueToTargetUnit for the paired unit.
 * Without init, the preferences default to Celsius, mmHg and mg/m³.
 */
package com.drabevan.external.utils.unit

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 功能单位
 */
object FunctionUnit : UnitStrategy {
    /**
     * Null until init runs; the three overrides at the end then fall back to fixed defaults.
     */
    private var strategy: UnitStrategy? = null

    fun init(strategy: UnitStrategy) {
        this.strategy = strategy
    }

    object Temp {
        const val UNIT_CELSIUS = "°C"
        /**
         * Single-character forms are matched like the two-character ones, and when no conversion
         * happens the spelling that came in is returned.
         */
        const val UNIT_CELSIUS_CN = "℃"
        const val UNIT_FAHRENHEIT = "°F"
        const val UNIT_FAHRENHEIT_CN = "℉"
    }

    object AtmosphericPressure {
        const val UNIT_KPA = "kPa"
        const val UNIT_MMHG = "mmHg"
    }

    object TVOC {
        const val UNIT_PPM = "ppm"
        const val UNIT_PPB = "ppb"
        const val UNIT_MG_M3 = "mg/m³"
        const val UNIT_UG_M3 = "ug/m³"
    }

    object Electricity {
        const val UNIT_KW_H = "kW·h"
    }

    object Power {
        const val UNIT_W = "W"
    }

    object FP {
        const val UNIT_PAX = "pax"
    }

    const val UNIT_PERCENTAGE = "%"
    const val UNIT_COLOR_TEMP_K = "K"
    const val UNIT_ANGLE = "°"
    const val UNIT_SECONDS = "s"
    const val UNIT_LUX = "Lux"

    fun convertValueUnit(value: String, unit: String): Pair<String, String> {

        // Throws NumberFormatException for empty or non-numeric text.
        val bigDecimal = BigDecimal(value)
        val pair = convertValueUnit(bigDecimal, unit)
        // Example with Celsius preferred: ("25.04", "°C") rounds to 25.0 and then becomes "25".
        // toPlainString keeps 100 from printing as "1E+2" after stripping.
        return Pair(pair.first.stripTrailingZeros().toPlainString(), pair.second)
    }

    fun convertValueUnit(value: BigDecimal, unit: String): Pair<BigDecimal, String> {
        // Matching uses the trimmed unit, but the branches that keep the unit return the original
        // string with any spaces it had.
        when (unit.trim()) {
            Temp.UNIT_CELSIUS, Temp.UNIT_CELSIUS_CN -> {
                return if (isCelsius()) {
                    // Example: 23.45 °C stays Celsius and rounds HALF_UP to 23.5.
                    Pair(value.setScale(1, RoundingMode.HALF_UP), unit)
                } else {
                    Pair(convertValueToTargetUnit(value, Temp.UNIT_FAHRENHEIT), Temp.UNIT_FAHRENHEIT)
                }
            }

            Temp.UNIT_FAHRENHEIT, Temp.UNIT_FAHRENHEIT_CN -> {
                return if (isCelsius()) {
                    Pair(convertValueToTargetUnit(value, Temp.UNIT_CELSIUS), Temp.UNIT_CELSIUS)
                } else {
                    Pair(value.setScale(0, RoundingMode.HALF_UP), unit)
                }
            }

            Power.UNIT_W -> {
                return Pair(value.setScale(2, RoundingMode.HALF_UP), unit)
            }

            // The incoming number is treated as mired and turned into kelvin. For example, 250
            // gives 4000 K. Zero or a negative value throws IllegalArgumentException from
            // miredToKelvin.
            UNIT_COLOR_TEMP_K -> {
                return Pair(
                    BigDecimal(miredToKelvin(value.toDouble()).toString()).setScale(
                        0, RoundingMode.HALF_UP
                    ), unit
                )
            }

            AtmosphericPressure.UNIT_KPA -> {
                // Preferred kPa keeps one decimal; preferred mmHg keeps whole numbers, both here
                // and in convertValueToTargetUnit.
                return if (iskPa()) {
                    Pair(value.setScale(1, RoundingMode.HALF_UP), unit)
                } else {
                    Pair(
                        convertValueToTargetUnit(value, AtmosphericPressure.UNIT_MMHG),
                        AtmosphericPressure.UNIT_MMHG
                    )
                }
            }

            AtmosphericPressure.UNIT_MMHG -> {
                return if (iskPa()) {
                    Pair(
                        convertValueToTargetUnit(value, AtmosphericPressure.UNIT_KPA),
                        AtmosphericPressure.UNIT_KPA
                    )
                } else {
                    Pair(value.setScale(0, RoundingMode.HALF_UP), unit)
                }
            }

            TVOC.UNIT_PPB -> {
                // Preferred ppb keeps whole numbers; preferred mg/m³ keeps one decimal.
                return if (isPpb()) {
                    Pair(value.setScale(0, RoundingMode.HALF_UP), unit)
                } else {
                    Pair(
                        convertValueToTargetUnit(value, TVOC.UNIT_MG_M3),
                        TVOC.UNIT_MG_M3
                    )
                }
            }

            TVOC.UNIT_MG_M3 -> {
                return if (isPpb()) {
                    Pair(
                        convertValueToTargetUnit(value, TVOC.UNIT_PPB),
                        TVOC.UNIT_PPB
                    )
                } else {
                    Pair(value.setScale(1, RoundingMode.HALF_UP), unit)
                }
            }

            Electricity.UNIT_KW_H -> {
                return Pair(value.setScale(2, RoundingMode.HALF_UP), unit)
            }

            FP.UNIT_PAX -> {
                // The raw pax symbol is replaced by the localized string resource as the returned
                // label.
                return Pair(value.setScale(0, RoundingMode.HALF_UP), app.getString(R.string.unit_pax))
            }

            else -> {
                // Any other unit, such as %, K-free Lux or s, is only rounded to a whole number:
                // 45.5 % gives 46.
                return Pair(value.setScale(0, RoundingMode.HALF_UP), unit)
            }
        }
    }

    /**
     * Converts from the paired unit into targetUnit and rounds to the target's scale. The value
     * passes through Float, and the Float's string form feeds the BigDecimal, so digits beyond
     * Float precision are lost before rounding.
     */
    fun convertValueToTargetUnit(
        value: BigDecimal,
        targetUnit: String
    ): BigDecimal {
        // Conversions use the package-level helpers, not this object's members
        when (targetUnit.trim()) {
            Temp.UNIT_CELSIUS, Temp.UNIT_CELSIUS_CN -> {
                return BigDecimal(FunctionUnitKt.tempF2C(value.toFloat()).toString()).setScale(
                    1,
                    RoundingMode.HALF_UP
                )
            }

            Temp.UNIT_FAHRENHEIT, Temp.UNIT_FAHRENHEIT_CN -> {
                return BigDecimal(FunctionUnitKt.tempC2F(value.toFloat()).toString()).setScale(
                    0,
                    RoundingMode.HALF_UP
                )
            }

            UNIT_COLOR_TEMP_K -> {
                // Example: 4000 gives 250. A zero or negative input throws
                // IllegalArgumentException.
                return BigDecimal(kelvinToMired(value.toDouble()).toString()).setScale(
                    0,
                    RoundingMode.HALF_UP
                )
            }

            AtmosphericPressure.UNIT_KPA -> {
                return BigDecimal(FunctionUnitKt.mmHg2Kpa(value.toFloat()).toString()).setScale(
                    1,
                    RoundingMode.HALF_UP
                )
            }

            AtmosphericPressure.UNIT_MMHG -> {
                return BigDecimal(FunctionUnitKt.kpa2mmHg(value.toFloat()).toString()).setScale(
                    0,
                    RoundingMode.HALF_UP
                )
            }

            TVOC.UNIT_PPB -> {
                return BigDecimal(FunctionUnitKt.mg_m32Ppb(value.toFloat()).toString()).setScale(
                    0,
                    RoundingMode.HALF_UP
                )
            }

            TVOC.UNIT_MG_M3 -> {
                return BigDecimal(FunctionUnitKt.ppb2mg_m3(value.toFloat()).toString()).setScale(
                    1,
                    RoundingMode.HALF_UP
                )
            }

            // W and kW·h have no paired unit, so only rounding to two decimals happens.
            Power.UNIT_W -> {
                return value.setScale(2, RoundingMode.HALF_UP)
            }

            Electricity.UNIT_KW_H -> {
                return value.setScale(2, RoundingMode.HALF_UP)
            }

            else -> {
                // Unknown units are only rounded to a whole number.
                return value.setScale(0, RoundingMode.HALF_UP)
            }
        }
    }


    /**
     * 摄氏度 转 华氏度
     */
    fun tempC2F(value: Float): Float {
        // Example: 25 gives 25 * 9 / 5 + 32 = 77.
        return value * 9 / 5 + 32
    }

    /**
     * 华氏度 转 摄氏度
     */
    fun tempF2C(value: Float): Float {
        // Example: 77 gives (77 - 32) * 5 / 9 = 25.
        return (value - 32) * 5 /9
    }

    /**
     * 毫米汞柱 转 千帕
     */
    fun mmHg2Kpa(value: Float): Float {
        // Example: 760 gives 760 * 0.133 = 101.08.
        return value * 0.133f
    }

    /**
     * 千帕 转毫米汞柱
     */
    fun kpa2mmHg(value: Float): Float {
        // Example: 101.3 gives 759.75.
        return value * 7.5f
    }

    /**
     * 色温(K)转成Mired(微倒度)
     */
    fun kelvinToMired(kelvin: Double): Double {
        // Example: 4000 K gives 1000000 / 4000 = 250.
        require(kelvin > 0) { "色温必须为正数" }
        return 1000000 / kelvin
    }

    /**
     * Mired(微倒度)转成色温(K)
     */
    fun miredToKelvin(mired: Double): Double {
        // The same reciprocal as kelvinToMired, so 250 gives 4000; each conversion undoes the
        // other.
        require(mired > 0) { "mired 值必须为正数" }
        return 1000000 / mired
    }

    /**
     * ppb转mg/m3
     */
    fun ppb2mg_m3(ppb: Float): Float {
        // Example: 872.6 gives 2.0, and mg_m32Ppb turns 2.0 back into 872.6.
        return ppb / 436.3f
    }

    /**
     * mg/m3转ppb
     */
    fun mg_m32Ppb(mg: Float): Float {
        return mg * 436.3f
    }

    fun BigDecimal.roundToHalfStep(stepOf: Float = 0.5f): BigDecimal {
        val halfStep = BigDecimal(stepOf.toString())
        // Rounds to the nearest multiple of stepOf. For example, 2.26 / 0.5 = 4.52 rounds to 5,
        // and 5 * 0.5 gives 2.5. A stepOf of 0 makes divide throw ArithmeticException.
        return this
            .divide(halfStep, 0, RoundingMode.HALF_UP)
            .multiply(halfStep)
    }

    override fun isCelsius(): Boolean {
        // Defaults to Celsius when no strategy is set.
        return strategy?.isCelsius() ?: true
    }

    override fun isPpb(): Boolean {
        // Defaults to mg/m³ (false) when no strategy is set.
        return strategy?.isPpb() ?: false
    }

    override fun iskPa(): Boolean {
        // Defaults to mmHg (false) when no strategy is set.
        return strategy?.iskPa() ?: false
    }
}
