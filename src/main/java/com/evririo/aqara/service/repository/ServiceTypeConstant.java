/*
 * Collects the string and int constants shared across the service code. Values starting with "S_"
 * are upper-case type names, lower-case snake_case values name attributes, events and keys, and
 * short digit strings stand for option and state values. Every field is a public static final
 * compile-time constant, so the Java compiler copies its value into each class that reads it, and
 * changing one means recompiling those classes too. Some names share one value. That makes them
 * interchangeable in equals checks, but two of them cannot both be case labels in one switch,
 * because Java rejects duplicate labels.
 */
package com.evririo.aqara.service.repository;

/**
 * description:各个类型常量
 */
public class ServiceTypeConstant {

    /**
     * SENSOR_SWITCH_AQ_ES_TYPE is a prefix of SENSOR_SWITCH_AQ_ES_ADVANCED_TYPE, so a startsWith
     * test for the first also accepts the second; equals keeps them apart.
     */
    public static final String SENSOR_SWITCH_AQ_ES_TYPE = "S_SENSOR_SWITCH_AQ_ES";
    public static final String CURTAIN_LEVEL = "curtain_level";
    public static final String CURTAIN_STATUS = "curtain_status";
    public static final String CFG_PARAM = "cfg_param";
    public static final String BRIGHTNESS_LEVEL = "brightness_level";
    public static final String COLOUR_TEMPERATURE = "colour_temperature";
    public static final String SENSOR_SWITCH_AQ_ES_ADVANCED_TYPE = "S_SENSOR_SWITCH_AQ_ES_ADVANCED";
    /**
     * Holds the same text as ON_OFF_STATE. Equal string literals are interned, so the two are even
     * the same object, and both equals and == give true between them.
     */
    public static final String ON_OFF_ATTR = "on_off";
    public static final String ARGB_VALUE = "argb_value";
    public static final String RGB_VALUE = "rgb_value";
    public static final String TEMPERATURE_VALUE = "temperature_value";
    public static final String HUMIDITY_VALUE = "humidity_value";
    public static final String TVOC_VALUE = "tvoc_value";
    public static final String CUBE_STATUS = "cube_status";
    /**
     * Same value as ON_OFF_ATTR, so a switch may use only one of the two as a label.
     */
    public static final String ON_OFF_STATE = "on_off";
    public static final String MAGNET_STATUS = "magnet_status";
    public static final String CONTROL_SWITCH_TYPE = "S_CONTROL_SWITCH";
    public static final String RGB_LIGHT_TYPE = "S_RGB_LIGHT";
    public static final String MOTION_STATUS = "motion_status";
    public static final String LIGHT_XY = "light_xy";
    public static final String HOME_ALERT = "home_alert";
    public static final String KNOCK_EVENT = "knock_event";
    public static final String CURTAIN_TYPE = "S_CURTAIN";
    public static final String PRESSURE_VALUE = "pressure_value";
    public static final String LEAK_STATUS = "leak_status";
    /**
     * Same value as ALERT_CONFIRM_STATUS_KEY, just as ALERT_STATUS matches ALERT_STATUS_KEY.
     */
    public static final String ALERT_CONFIRM_STATUS = "alert_confirm_status";
    public static final String ARGB_LIGHT_TYPE = "S_ARGB_LIGHT";
    public static final String POWER_STATUS = "power_status";
    public static final String SENSOR_DOORSTATUS_TYPE = "S_SENSOR_DOORSTATUS";
    public static final String GW_FM_TYPE = "S_GW_FM";
    public static final String CAMERA_TYPE = "S_CAMERA";
    public static final String VIBRATION_EVENT = "vibration_event";
    public static final String ALERT_STATUS = "alert_status";
    public static final String IFTTT_STATUS = "ifttt_status";
    public static final String VIDEO_STATUS = "video_status";
    public static final String SET_VIDEO = "set_video";
    public static final String CT_LIGHT_TYPE = "S_CT_LIGHT";
    public static final String ILLUMINATION_ATTR = "illumination";
    public static final String CT_XY_LIGHT_TYPE = "S_CT_XY_LIGHT";
    public static final String SENSOR_PM25_TYPE = "S_SENSOR_PM25";
    public static final String SENSOR_PM100_TYPE = "S_SENSOR_PM100";
    /**
     * Prefix of SENSOR_PM100_TYPE: "S_SENSOR_PM100".startsWith("S_SENSOR_PM10") is true, so prefix
     * matching cannot tell the two apart.
     */
    public static final String SENSOR_PM10_TYPE = "S_SENSOR_PM10";
    public static final String CORRIDOR_LIGHT_STATUS = "corridor_light_status";
    public static final String LOCK_ALARM = "lock_alarm";
    public static final String LOCK_OPEN_UID = "lock_open_uid";
    public static final String LOCK_ADD_UID = "lock_add_uid";
    public static final String LOCK_DELETE_UID = "lock_delete_uid";
    public static final String FM_PLAY_URL = "fm_play_url";
    public static final String SENSOR_MI_TYPE = "S_SENSOR_MI";
    public static final String SENSOR_KNOCK_TYPE = "S_SENSOR_KNOCK";
    public static final String SENSOR_MOTION_TYPE = "S_SENSOR_MOTION";
    /**
     * Prefix of every other S_SENSOR_SWITCH constant here (the _V, _86SW, _86SW2, _AQ_ES and
     * _AQ_ES_ADVANCED ones), so only equals picks out this exact type.
     */
    public static final String SENSOR_SWITCH_TYPE = "S_SENSOR_SWITCH";
    public static final String SENSOR_SWITCH_V_TYPE = "S_SENSOR_SWITCH_V";
    public static final String SENSOR_OCCUPANCY_TYPE = "S_SENSOR_OCCUPANCY";
    public static final String IFTTT_TYPE = "S_IFTTT";
    public static final String SCENE_TYPE = "S_SCENE";
    public static final String SENSOR_MOVE_TYPE = "S_SENSOR_MOVE";
    public static final String CORRIDOR_LIGHT_TYPE = "S_CORRIDOR_LIGHT";
    /**
     * Prefix of SENSOR_HTP_TYPE, which is one letter longer.
     */
    public static final String SENSOR_HT_TYPE = "S_SENSOR_HT";
    public static final String DOOR_LOCK_STATE = "door_lock_state";
    public static final String LOCK_PSW_WRONG = "lock_psw_wrong";
    public static final String LOCK_FING_WRONG = "lock_fing_wrong";
    public static final String LOCK_CARD_WRONG = "lock_card_wrong";
    public static final String LOCK_TYPE = "S_LOCK";
    public static final String TYPE_INFO_KEY = "type_info";
    public static final String LOW_BATTERY_POWER = "low_battery_power";
    public static final String PLUG_TYPE = "S_PLUG";
    public static final String DEVICE_KEY = "device";
    public static final String LINKAGE_KEY = "linkage";
    public static final String SCENE_KEY = "scene";
    /**
     * Prefix of SENSOR_SWITCH_86SW2_TYPE.
     */
    public static final String SENSOR_SWITCH_86SW_TYPE = "S_SENSOR_SWITCH_86SW";
    public static final String SENSOR_SWITCH_86SW2_TYPE = "S_SENSOR_SWITCH_86SW2";
    public static final String FM_INDEX = "fm_index";
    public static final String FM_STATUS = "fm_status";
    public static final String VOLUME_LEVEL = "volume_level";
    public static final String SENSOR_TEMPERATURE_TYPE = "S_SENSOR_TEMPERATURE";
    public static final String SENSOR_HUMIDITY_TYPE = "S_SENSOR_HUMIDITY";
    public static final String SENSOR_PRESSURE_TYPE = "S_SENSOR_PRESSURE";
    public static final String SENSOR_WLEAK_TYPE = "S_SENSOR_WLEAK";
    public static final String SENSOR_CUBE_TYPE = "S_SENSOR_CUBE";
    public static final String SENSOR_FALL_TYPE = "S_SENSOR_FALL";
    public static final String SENSOR_ILLUMINATION_TYPE = "S_SENSOR_ILLUMINATION";
    public static final String SENSOR_NATGAS_TYPE = "S_SENSOR_NATGAS";
    public static final String SENSOR_SMOKE_TYPE = "S_SENSOR_SMOKE";
    public static final String SENSOR_TVOC_TYPE = "S_SENSOR_TVOC";
    public static final String SENSOR_VIBRATION_TYPE = "S_SENSOR_VIBRATION";
    public static final String SENSOR_CO2_TYPE = "S_SENSOR_CO2";
    public static final String SENSOR_MAGNET_TYPE = "S_SENSOR_MAGNET";
    public static final String SENSOR_HTP_TYPE = "S_SENSOR_HTP";
    public static final String SENSOR_POWER_TYPE = "S_SENSOR_POWER";
    public static final String ALARM_ALARMING = "alarm_alarming";
    public static final String DIMMER_TYPE = "S_DIMMER";
    public static final String AQARA_LOCK_TYPE = "S_AQARA_LOCK";
    public static final String SMOKE_ALARM = "smoke_alarm";
    public static final String NATGAS_ALARM = "natgas_alarm";
    public static final String DOOR_STATUS = "door_status";
    public static final String MOVE_DETECT = "move_detect";
    public static final String BED_ACTIVITY = "bed_activity";
    public static final String ALARM_TYPE = "S_ALARM";
    public static final String ALARM_STATUS = "alarm_status";
    /**
     * Prefix of AC_CONDITION_TYPE and AC_WATERHEATER_TYPE. AC_TYPE_ATTR below is a separate
     * lower-case key, "ac_type", and never equals this value.
     */
    public static final String AC_TYPE = "S_AC";
    public static final String SEND_AC_CMD = "send_ac_cmd";
    public static final String AC_TYPE_ATTR = "ac_type";
    public static final String IR_AC_TYPE = "S_IR_AC";
    public static final String IR_TV_TYPE = "S_IR_TV";
    public static final String IR_WATERHEATER_TYPE = "S_IR_WATERHEATER";
    public static final String IR_AIRCLEANER_TYPE = "S_IR_AIRCLEANER";
    public static final String IR_STB_TYPE = "S_IR_STB";
    public static final String IR_BOX_TYPE = "S_IR_BOX";
    public static final String IR_DEFAULT_TYPE = "S_IR_DEFAULT";
    public static final String IR_DVD_TYPE = "S_IR_DVD";
    public static final String IR_FAN_TYPE = "S_IR_FAN";
    public static final String IR_LIGHT_TYPE = "S_IR_LIGHT";
    public static final String IR_PA_TYPE = "S_IR_PA";
    public static final String IR_PRO_TYPE = "S_IR_PRO";
    public static final String IR_SLR_TYPE = "S_IR_SLR";
    public static final String AC_CONDITION_TYPE = "S_AC_CONDITION";
    public static final String AC_WATERHEATER_TYPE = "S_AC_WATERHEATER";
    public static final String AC_STATE = "ac_state";
    public static final String USB_TYPE = "S_USB";
    /**
     * The six page keys share the form homepage_push_<name>_page.
     */
    public static final String HOMEPAGE_PUSH_CARD_EDIT_PAGE = "homepage_push_card_edit_page";
    public static final String HOMEPAGE_PUSH_CURVE_PAGE = "homepage_push_curve_page";
    public static final String HOMEPAGE_PUSH_IR_PAGE = "homepage_push_ir_page";
    public static final String HOMEPAGE_PUSH_AUTOMATION_PAGE = "homepage_push_automation_page";
    public static final String HOMEPAGE_PUSH_CONTROL_PAGE = "homepage_push_control_page";
    public static final String HOMEPAGE_PUSH_VRF_CONTROL_PAGE = "homepage_push_vrf_control_page";

    /**
     * The CFG_VALUE, BED_ACTIVITY_VALUE, DOOR_STATUS_VALUE, STATUS_VALUE and OPTION_VALUE fields
     * are digit strings, not ints, so they only match String values. Comparing one with an int
     * needs a parse first, e.g. Integer.parseInt(CFG_VALUE_2) == 2. The text "0" here is also the
     * value of FLAG_FALSE, STATUS_VALUE_0 and BED_ACTIVITY_VALUE_0.
     */
    public static final String CFG_VALUE_0 = "0";
    public static final String CFG_VALUE_1 = "1";

    public static final String CFG_VALUE_2 = "2";

    /**
     * These are dotted strings compared as text with equals; a numeric parse such as
     * Double.parseDouble throws NumberFormatException on a value with two dots.
     */
    public static final String PRODUCT_MODEL_A = "130.1.85";
    public static final String PRODUCT_MODEL_B = "130.2.85";


    /**
     * Int values overlap across names: INT_ZERO and STATE_ZERO are both 0, INT_ONE, STATE_ONE and
     * CODE_1 are 1, and STATE_TWO and CODE_2 are 2. At most one name per value can label a case in
     * one switch.
     */
    public static final int INT_ZERO = 0;
    public static final int INT_ONE = 1;
    public static final int STATE_TWO = 2;

    /**
     * Digit strings from "0" to "3"; "1", "2" and "3" also equal the STATUS_VALUE and OPTION_VALUE
     * strings of the same digit.
     */
    public static final String BED_ACTIVITY_VALUE_0 = "0";
    public static final String BED_ACTIVITY_VALUE_1 = "1";

    public static final String BED_ACTIVITY_VALUE_2 = "2";

    public static final String BED_ACTIVITY_VALUE_3 = "3";

    /**
     * Flags as the strings "0" and "1", not booleans: Boolean.parseBoolean(FLAG_TRUE) returns
     * false because it accepts only "true", ignoring case, so test with equals(FLAG_TRUE) instead.
     */
    public static final String FLAG_FALSE = "0";
    public static final String FLAG_TRUE = "1";

    /**
     * Same text as CFG_VALUE_2 and CFG_VALUE_1, declared out of numeric order.
     */
    public static final String DOOR_STATUS_VALUE_2 = "2";

    public static final String DOOR_STATUS_VALUE_1 = "1";

    /**
     * A run of consecutive digits from "0" to "6"; STATUS_VALUE_n holds the text of n, for example
     * STATUS_VALUE_4 is "4".
     */
    public static final String STATUS_VALUE_0 = "0";
    public static final String STATUS_VALUE_1 = "1";
    public static final String STATUS_VALUE_2 = "2";
    public static final String STATUS_VALUE_3 = "3";
    public static final String STATUS_VALUE_4 = "4";
    public static final String STATUS_VALUE_5 = "5";
    public static final String STATUS_VALUE_6 = "6";

    /**
     * Runs from "1" to "4", each equal to the STATUS_VALUE of the same digit.
     */
    public static final String OPTION_VALUE_1 = "1";
    public static final String OPTION_VALUE_2 = "2";
    public static final String OPTION_VALUE_3 = "3";
    public static final String OPTION_VALUE_4 = "4";

    public static final String DEVICE_PROTECT_OPTION = "device_protect_option";

    public static final String ALERT_STATUS_KEY = "alert_status";
    public static final String ALERT_CONFIRM_STATUS_KEY = "alert_confirm_status";
    /**
     * Each CODE_n field holds the int n, e.g. CODE_16 is 16; they are listed out of order and
     * mixed with STATE_ZERO and STATE_ONE.
     */
    public static final int CODE_3 = 3;
    public static final int CODE_2 = 2;
    public static final int STATE_ZERO = 0;
    public static final int CODE_4 = 4;
    public static final int STATE_ONE = 1;
    public static final int CODE_1 = 1;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final String OPEN_STATUS = "open_status";
    public static final String SWITCH_STATUS = "switch_status";
    public static final String OCCUPANCY_STATUS = "occupancy_status";
    public static final String SCENE_STATUS = "scene_status";
}
