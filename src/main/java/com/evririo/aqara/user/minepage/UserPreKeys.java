/*
 * Preference keys used by SettingPrefer, and the unit strings it saves under those keys and
 * compares against when choosing a unit.
 */
package com.evririo.aqara.user.minepage;

public interface UserPreKeys {
    String IFTTT_MAX_COUNT_KEY = "key_ifttt_max_counrt";
    String TEMPERATURE_VALUE_KEY = "key_temperature_value";
    String TVOC_VALUE_KEY = "key_tvoc_value";
    String PRESSURE_VALUE_KEY = "key_pressure_value";

    String CELSIUS_SYMBOL = "℃";
    String FAHRENHEIT_SYMBOL = "℉";

    String MMHG_UNIT = "mmHg";
    String KPA_UNIT = "kPa";

    String PPB_UNIT = "ppb";
    String MG_M3_UNIT = "mg/m³";
}
