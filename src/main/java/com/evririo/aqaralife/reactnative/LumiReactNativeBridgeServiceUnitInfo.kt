/*
 * Reads unit settings from SettingPrefer on every call and turns them into unit symbols for the
 * React Native bridge.
 */
package com.evririo.aqaralife.reactnative

import com.drabevan.arn.IRNUnitInfo
import com.evririo.aqara.user.minepage.SettingPrefer

class LumiReactNativeBridgeServiceUnitInfo: IRNUnitInfo {

    override fun getAtmosphericUnit(): String {
        val unitFlag = SettingPrefer.getInstance().getPressureUnit()
        // Only flag 0 gives kPa, and any other value gives mmHg.
        return if (unitFlag == 0) {
            "kPa"
        } else {
            "mmHg"
        }
    }

    override fun getTemperatureUnit(): String {
        return if (SettingPrefer.getInstance().isTemperatureCelsius) {
            "℃"
        } else {
            "℉"
        }
    }

    override fun getTvocUnit(): String {
        // Same rule as pressure: 0 is ppb, anything else mg/m³.
        return if (SettingPrefer.getInstance().tvocUnit == 0) {
            "ppb"
        } else {
            "mg/m³"
        }
    }

}
