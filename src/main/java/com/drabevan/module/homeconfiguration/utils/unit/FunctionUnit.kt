/*
 * Holds the app's unit preferences and the conversions used to show sensor readings. The
 * preferences come from a shared `UnitStrategy` installed with `init`. `convertValueUnit` takes a
 * raw value and its source unit, asks that strategy which unit to display, and returns the
 * converted value rounded by `toPrecision`. It returns it as a pair with the unit label to show
 * beside it. Until `init` runs, the defaults are Celsius, mg/m³ and mmHg.
 */
package com.drabevan.module.homeconfiguration.utils.unit

object FunctionUnit : UnitStrategy {

    /**
     * Replaces the process-wide strategy, so every later conversion follows the new preferences.
     */
    fun init(strategy: UnitStrategy) {
        this.strategy = strategy
    }

    /**
     * With no strategy installed these defaults apply: Celsius true, ppb false, kPa false.
     */
    override fun isCelsius(): Boolean = strategy?.isCelsius() ?: true

    override fun isPpb(): Boolean = strategy?.isPpb() ?: false

    override fun iskPa(): Boolean = strategy?.iskPa() ?: false

    /**
     * Example: 101.3 kPa gives 101.3 × 7.5 = 759.75 mmHg.
     */
    fun kpa2mmHg(kpa: Float): Float = kpa * 7.5f

    fun mmHg2Kpa(mmHg: Float): Float = mmHg * 0.133f

    /**
     * Example: 873 ppb gives 873 / 436.3 ≈ 2.0009 mg/m³.
     */
    fun ppb2mg_m3(ppb: Float): Float = ppb / 436.3f

    fun mg_m32Ppb(mgM3: Float): Float = mgM3 * 436.3f

    /**
     * Example: 25 °C gives 9 × 25 / 5 + 32 = 77 °F.
     */
    fun tempC2F(tempC: Float): Float = 9 * tempC / 5 + 32

    fun tempF2C(tempF: Float): Float = (tempF - 32) * 5 / 9

    /**
     * 功率（W）
     */
    object Power {
        const val UNIT_W = "W"
    }

    /**
     * 电量(kw·h)
     */
    object Electricity {
        const val UNIT_KW_H = "kW·h"
    }


    /**
     * 空气质量
     */
    object TVOC {
        const val UNIT_ppb = "ppb"
        const val UNIT_mg_m3 = "mg/m³"
        const val UNIT_ppm = "ppm"
    }

    object Temp {
        const val UNIT_CELSIUS = "°C"
        const val UNIT_CELSIUS_CN = "℃"
        const val UNIT_FAHRENHEIT = "°F"
        const val UNIT_FAHRENHEIT_CN = "℉"
    }

    object AtmosphericPressure{
        const val UNIT_kPa = "kPa"
        const val UNIT_mmHg = "mmHg"
    }

    const val Unit_Lux = "Lux"
    const val Unit_ArcDegree = "°"
    const val Unit_Percentage = "%"
    const val Unit_Seconds = "s"
    private var strategy: UnitStrategy? = null

    /**
     * A null or unparsable string becomes a null number, but the unit is still mapped; for example
     * ("abc", "°C") with Fahrenheit selected gives (null, "°F").
     */
    fun convertValueUnit(value: String?, unit: String): Pair<Number?, String> {
        val number = value?.toFloatOrNull()
        return convertValueUnit(number, unit)
    }

    fun convertValueUnit(value: Number?, unit: String): Pair<Number?, String> {
        val result: Pair<Number?, String>
        // The runtime type of the number depends on the precision: 0.1 and 0.01 give a Float, and
        // 1 gives an Int. For example (101.3, "kPa") with kPa off gives 759.75, which rounds to
        // 760 with "mmHg".
        when (unit) {
            Temp.UNIT_CELSIUS, Temp.UNIT_CELSIUS_CN -> {
                result = if (isCelsius()) {
                    value?.toPrecision(0.1f) to unit
                } else {
                    // Both Celsius spellings convert to "°F", while the Celsius branch keeps the
                    // caller's spelling. For example, 23.46 °C gives 74.228, which becomes 74.2
                    // °F.
                    value?.let { tempC2F(it.toFloat()).toPrecision(0.1f) } to Temp.UNIT_FAHRENHEIT
                }
            }
            AtmosphericPressure.UNIT_kPa -> {
                result = if (iskPa()) {
                    value?.toPrecision(0.1f) to AtmosphericPressure.UNIT_kPa
                } else {
                    value?.let { kpa2mmHg(it.toFloat()).toPrecision(1f) } to AtmosphericPressure.UNIT_mmHg
                }
            }
            TVOC.UNIT_ppb -> {
                result = if (isPpb()) {
                    value?.toPrecision(1f) to TVOC.UNIT_ppb
                } else {
                    value?.let { ppb2mg_m3(it.toFloat()).toPrecision(0.01f) } to TVOC.UNIT_mg_m3
                }
            }
            Power.UNIT_W -> {
                result = value?.toPrecision(0.01f) to unit
            }
            Electricity.UNIT_KW_H -> {
                result = value?.toPrecision(0.01f) to unit
            }
            else -> {
                // Lux, degrees, percentages, seconds and any unknown unit are rounded to a whole
                // Int and keep their label.
                result = value?.toPrecision(1f) to unit
            }
        }
        return result
    }


}
