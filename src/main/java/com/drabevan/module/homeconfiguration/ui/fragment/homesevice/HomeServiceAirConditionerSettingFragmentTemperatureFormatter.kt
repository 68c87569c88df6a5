/*
 * Formats an integer temperature as Celsius text, so 24 becomes 24°C.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

class HomeServiceAirConditionerSettingFragmentTemperatureFormatter : Function1<Int, String> {
    override fun invoke(temperature: Int): String {
        return "${temperature}°C"
    }
}
