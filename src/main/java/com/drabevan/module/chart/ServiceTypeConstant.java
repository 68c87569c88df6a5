/*
 * Groups shared constants for the chart module: integer codes, service type names with the S_
 * prefix, lowercase attribute keys, and string status values. Each field is a static final
 * compile-time constant, so Java copies its value into every class that reads it, and changing a
 * value means recompiling those callers as well as this class. Several names share one value, so a
 * value read back from data cannot show which constant it was meant as, and string comparisons
 * must use equals on content.
 */
package com.drabevan.module.chart;

public class ServiceTypeConstant {

    /**
     * Integer codes run 0 to 4 and then jump to 16 to 18, so a loop from CODE_0 to CODE_18 would
     * also pass through eleven values, 5 to 15, that have no name here.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    /**
     * SERIES_START_CODE has the same value as CODE_1 and LOCK_CODE_1, so any two of them cannot
     * both be case labels in one int switch, which Java rejects as a duplicate label.
     */
    public static final int SERIES_START_CODE = 1;

    /**
     * Service type names are plain strings; compare them with equals, because several are prefixes
     * of others and a startsWith test would match more than one type.
     */
    public static final String TYPE_PLUG = "S_PLUG";

    public static final String TYPE_CONTROL_SWITCH = "S_CONTROL_SWITCH";

    public static final String TYPE_CT_XY_LIGHT = "S_CT_XY_LIGHT";

    public static final String TYPE_RGB_LIGHT = "S_RGB_LIGHT";

    public static final String TYPE_SENSOR_HT = "S_SENSOR_HT";

    /**
     * S_SENSOR_SWITCH is a prefix of all five other switch variants in this class, including
     * S_SENSOR_SWITCH_86SW on a later line, and S_SENSOR_SWITCH_AQ_ES is a prefix of its ADVANCED
     * form.
     */
    public static final String TYPE_SENSOR_SWITCH = "S_SENSOR_SWITCH";
    public static final String TYPE_SENSOR_SWITCH_V = "S_SENSOR_SWITCH_V";
    public static final String TYPE_SENSOR_SWITCH_86SW2 = "S_SENSOR_SWITCH_86SW2";
    public static final String TYPE_SENSOR_SWITCH_AQ_ES = "S_SENSOR_SWITCH_AQ_ES";
    public static final String TYPE_SENSOR_SWITCH_AQ_ES_ADVANCED = "S_SENSOR_SWITCH_AQ_ES_ADVANCED";
    public static final String TYPE_SENSOR_STATICS_HUMAN_COUNT = "S_SENSOR_STATICS_HUMAN_COUNT";
    public static final String TYPE_SENSOR_VARIATION_HUMAN_COUNT = "S_SENSOR_VARIATION_HUMAN_COUNT";
    /**
     * S_SENSOR_MOTION, declared further down, is a prefix of this value, so only an exact match
     * separates the two.
     */
    public static final String TYPE_SENSOR_MOTION_FOR_SWITCH = "S_SENSOR_MOTION_FOR_SWITCH";
    public static final String TYPE_AC_CONDITION = "S_AC_CONDITION";
    public static final String TYPE_AC_WATERHEATER = "S_AC_WATERHEATER";
    public static final String TYPE_GW_FM = "S_GW_FM";
    /**
     * This value is a prefix of S_SENSOR_SWITCH_86SW2 above; for example
     * "S_SENSOR_SWITCH_86SW2".startsWith(TYPE_SENSOR_SWITCH_86SW) is true.
     */
    public static final String TYPE_SENSOR_SWITCH_86SW = "S_SENSOR_SWITCH_86SW";
    public static final String TYPE_USB = "S_USB";
    /**
     * The thirteen infrared types in this block all begin with S_IR_, and no other constant here
     * does, so that prefix selects exactly this group.
     */
    public static final String TYPE_IR_TV = "S_IR_TV";
    public static final String TYPE_IR_STB = "S_IR_STB";
    public static final String TYPE_IR_AC = "S_IR_AC";
    public static final String TYPE_IR_BOX = "S_IR_BOX";
    public static final String TYPE_IR_FAN = "S_IR_FAN";
    public static final String TYPE_IR_PRO = "S_IR_PRO";
    public static final String TYPE_IR_PA = "S_IR_PA";
    public static final String TYPE_IR_LIGHT = "S_IR_LIGHT";
    public static final String TYPE_IR_AIRCLEANER = "S_IR_AIRCLEANER";
    public static final String TYPE_IR_WATERHEATER = "S_IR_WATERHEATER";
    public static final String TYPE_IR_DVD = "S_IR_DVD";
    public static final String TYPE_IR_DEFAULT = "S_IR_DEFAULT";
    public static final String TYPE_IR_SLR = "S_IR_SLR";
    /**
     * S_SENSOR_HT, declared near the top, is a prefix of S_SENSOR_HTP.
     */
    public static final String TYPE_SENSOR_HTP = "S_SENSOR_HTP";
    public static final String TYPE_SENSOR_TEMPERATURE = "S_SENSOR_TEMPERATURE";
    public static final String TYPE_SENSOR_HUMIDITY = "S_SENSOR_HUMIDITY";
    public static final String TYPE_SENSOR_CO2 = "S_SENSOR_CO2";
    public static final String TYPE_SENSOR_PRESSURE = "S_SENSOR_PRESSURE";
    public static final String TYPE_SENSOR_ILLUMINATION = "S_SENSOR_ILLUMINATION";
    public static final String TYPE_SENSOR_AVG_ILLUMINATION = "S_SENSOR_AVG_ILLUMINATION";
    public static final String TYPE_SENSOR_AMPERE = "S_SENSOR_AMPERE";
    public static final String TYPE_SENSOR_POWER = "S_SENSOR_POWER";
    public static final String TYPE_SENSOR_OCCUPANCY = "S_SENSOR_OCCUPANCY";
    public static final String TYPE_SENSOR_MOVE = "S_SENSOR_MOVE";
    public static final String TYPE_SENSOR_MOTION = "S_SENSOR_MOTION";
    public static final String TYPE_SENSOR_MOVING_DISTANCE = "S_SENSOR_MOVING_DISTANCE";
    public static final String TYPE_SENSOR_DOORSTATUS = "S_SENSOR_DOORSTATUS";
    public static final String TYPE_SENSOR_KNOCK = "S_SENSOR_KNOCK";
    /**
     * S_SENSOR_PM10 is a prefix of S_SENSOR_PM100 two lines below, so these two also need exact
     * matching.
     */
    public static final String TYPE_SENSOR_PM25 = "S_SENSOR_PM25";
    public static final String TYPE_SENSOR_PM10 = "S_SENSOR_PM10";
    public static final String TYPE_SENSOR_PM100 = "S_SENSOR_PM100";
    public static final String TYPE_SENSOR_TVOC = "S_SENSOR_TVOC";
    public static final String TYPE_SENSOR_AVG_REMAIN_TIME = "S_SENSOR_AVG_REMAIN_TIME";
    public static final String TYPE_SENSOR_STAY_HUMAN_COUNT = "S_SENSOR_STAY_HUMAN_COUNT";
    public static final String TYPE_SENSOR_MAGNET = "S_SENSOR_MAGNET";
    public static final String TYPE_SENSOR_FALL = "S_SENSOR_FALL";
    public static final String TYPE_SENSOR_VIBRATION = "S_SENSOR_VIBRATION";
    public static final String TYPE_SENSOR_CUBE = "S_SENSOR_CUBE";
    public static final String TYPE_SENSOR_NATGAS = "S_SENSOR_NATGAS";
    public static final String TYPE_SENSOR_SMOKE = "S_SENSOR_SMOKE";
    public static final String TYPE_SENSOR_WLEAK = "S_SENSOR_WLEAK";
    public static final String TYPE_SENSOR_MI = "S_SENSOR_MI";
    public static final String TYPE_LOCK = "S_LOCK";
    public static final String TYPE_AQARA_LOCK = "S_AQARA_LOCK";

    public static final String TYPE_CT_LIGHT = "S_CT_LIGHT";
    public static final String TYPE_ARGB_LIGHT = "S_ARGB_LIGHT";
    public static final String TYPE_IFTTT = "S_IFTTT";
    public static final String TYPE_ALARM = "S_ALARM";
    public static final String TYPE_CURTAIN = "S_CURTAIN";
    public static final String TYPE_SCENE = "S_SCENE";
    public static final String TYPE_DIMMER = "S_DIMMER";
    /**
     * S_AC is a prefix of S_AC_CONDITION and S_AC_WATERHEATER, while S_IR_AC does not start with
     * it.
     */
    public static final String TYPE_AC = "S_AC";
    public static final String TYPE_CORRIDOR_LIGHT = "S_CORRIDOR_LIGHT";
    public static final String TYPE_CAMERA = "S_CAMERA";

    /**
     * Attribute keys are lowercase with underscores, unlike the type names above; ON_OFF and
     * ON_OFF_VALUE both hold "on_off", so either name reads the same key.
     */
    public static final String ON_OFF = "on_off";
    public static final String LIGHT_XY = "light_xy";
    public static final String COLOUR_TEMPERATURE = "colour_temperature";
    public static final String RGB_VALUE = "rgb_value";
    public static final String BRIGHTNESS_LEVEL = "brightness_level";
    public static final String ALERT_STATUS = "alert_status";
    /**
     * ALERT_CONFIRM_STATUS_2 and ALERT_STATUS_2 further down repeat this value and the one above,
     * so each pair addresses one key.
     */
    public static final String ALERT_CONFIRM_STATUS = "alert_confirm_status";
    //报警
    public static final String ALARM_STATUS = "alarm_status";
    //是否处于报警中
    public static final String ALARM_ALARMING = "alarm_alarming";
    public static final String SCENE_STATUS = "scene_status";
    public static final String DOOR_LOCK_STATE = "door_lock_state";
    public static final String CFG_PARAM = "cfg_param";
    public static final String LINKAGE_KEY = "linkage";
    public static final String SCENE_KEY = "scene";
    //关联设备key
    public static final String DEVICE_KEY = "device";
    public static final String TYPE_INFO_KEY = "type_info";
    public static final String ILLUMINATION = "illumination";
    //帘子当前开关和百分比
    public static final String CURTAIN_STATUS = "curtain_status";
    public static final String CURTAIN_LEVEL = "curtain_level";
    //人体状态
    public static final String OCCUPANCY_STATUS = "occupancy_status";
    //开关状态
    public static final String OPEN_STATUS = "open_status";
    public static final String SWITCH_STATUS = "switch_status";
    public static final String ON_OFF_VALUE = "on_off";
    //是否产生vibration ,knock
    public static final String VIBRATION_EVENT = "vibration_event";
    public static final String KNOCK_EVENT = "knock_event";
    //是否在运行中
    public static final String POWER_STATUS = "power_status";
    public static final String LOW_BATTERY_POWER = "low_battery_power";
    //温度，湿度，tvoc
    public static final String TEMPERATURE_VALUE = "temperature_value";
    public static final String HUMIDITY_VALUE = "humidity_value";
    public static final String TVOC_VALUE = "tvoc_value";
    public static final String VOLUME_LEVEL = "volume_level";
    // RGB colour
    public static final String ARGB_VALUE = "argb_value";
    //气压值
    public static final String PRESSURE_VALUE = "pressure_value";

    public static final String FM_INDEX = "fm_index";
    public static final String FM_PLAY_URL = "fm_play_url";
    public static final String FM_STATUS = "fm_status";
    public static final String MOTION_STATUS = "motion_status";
    //门磁
    public static final String MAGNET_STATUS = "magnet_status";
    public static final String DEVICE_PROTECT_OPTION = "device_protect_option";
    public static final String ALERT_CONFIRM_STATUS_2 = "alert_confirm_status";
    public static final String SMOKE_ALARM = "smoke_alarm";
    public static final String NATGAS_ALARM = "natgas_alarm";
    public static final String CUBE_STATUS = "cube_status";
    public static final String LEAK_STATUS = "leak_status";
    public static final String ALERT_STATUS_2 = "alert_status";
    public static final String DOOR_STATUS = "door_status";
    public static final String HOME_ALERT = "home_alert";
    public static final String BED_ACTIVITY = "bed_activity";
    public static final String MOVE_DETECT = "move_detect";
    /**
     * The five homepage keys share the homepage_push_ prefix and differ only in the page name that
     * follows it.
     */
    public static final String HOMEPAGE_PUSH_CURVE_PAGE = "homepage_push_curve_page";
    public static final String HOMEPAGE_PUSH_IR_PAGE = "homepage_push_ir_page";
    public static final String HOMEPAGE_PUSH_CONTROL_PAGE = "homepage_push_control_page";
    public static final String HOMEPAGE_PUSH_AUTOMATION_PAGE = "homepage_push_automation_page";
    public static final String HOMEPAGE_PUSH_CARD_EDIT_PAGE = "homepage_push_card_edit_page";
    /**
     * Status, parameter, level, door, bed and enable values are short digit strings that overlap:
     * "1" is held by STATUS_VALUE_1, PARAM_VALUE_1, DOOR_STATUS_VALUE_1, LEVEL_VALUE_1,
     * BED_ACTIVITY_VALUE_1 and ENABLE_VALUE alike, so a received "1" is equal to all six.
     */
    public static final String STATUS_VALUE_1 = "1";
    public static final String STATUS_VALUE_2 = "2";
    public static final String STATUS_VALUE_3 = "3";
    public static final String STATUS_VALUE_4 = "4";
    /**
     * "0" is shared by STATUS_VALUE_0, PARAM_VALUE_0, BED_ACTIVITY_VALUE_0 and DISABLE_VALUE;
     * these are strings, so an int 0 from elsewhere must be converted before comparing.
     */
    public static final String STATUS_VALUE_0 = "0";
    public static final String PARAM_VALUE_0 = "0";
    public static final String BED_ACTIVITY_VALUE_0 = "0";
    public static final String PARAM_VALUE_1 = "1";
    public static final String PARAM_VALUE_2 = "2";
    public static final String DOOR_STATUS_VALUE_1 = "1";
    public static final String DOOR_STATUS_VALUE_2 = "2";
    public static final String LEVEL_VALUE_3 = "3";
    public static final String LEVEL_VALUE_4 = "4";
    /**
     * STATUS_VALUE_5 and STATUS_VALUE_6 go past "4"; no level, door or bed value here is that
     * high.
     */
    public static final String STATUS_VALUE_5 = "5";
    public static final String STATUS_VALUE_6 = "6";
    public static final String LEVEL_VALUE_1 = "1";
    public static final String LEVEL_VALUE_2 = "2";
    public static final String BED_ACTIVITY_VALUE_1 = "1";
    public static final String BED_ACTIVITY_VALUE_2 = "2";
    public static final String BED_ACTIVITY_VALUE_3 = "3";
    public static final String ENABLE_VALUE = "1";
    public static final String DISABLE_VALUE = "0";
    /**
     * This key is uppercase with underscores, unlike the lowercase attribute keys, so it cannot
     * collide with one of them.
     */
    public static final String ELECTRIC_LOG_LATEST_SINGLE_WEEK_KEY = "ELECTRIC_LOG_LATEST_SINGLE_WEEK";
    /**
     * The seven lock keys share the lock_ prefix and are all distinct strings.
     */
    public static final String LOCK_ADD_UID = "lock_add_uid";
    public static final String LOCK_OPEN_UID = "lock_open_uid";
    public static final String LOCK_ALARM = "lock_alarm";
    public static final String LOCK_PSW_WRONG = "lock_psw_wrong";
    public static final String LOCK_FING_WRONG = "lock_fing_wrong";
    public static final String LOCK_CARD_WRONG = "lock_card_wrong";
    public static final String LOCK_DELETE_UID = "lock_delete_uid";
    public static final String SET_VIDEO = "set_video";
    public static final String VIDEO_STATUS = "video_status";
    public static final String CORRIDOR_LIGHT_STATUS = "corridor_light_status";
    public static final String SEND_AC_CMD = "send_ac_cmd";
    public static final String AC_STATE = "ac_state";
    public static final String AC_TYPE = "ac_type";
    public static final String IFTTT_STATUS = "ifttt_status";
    /**
     * LOCK_CODE_0 to LOCK_CODE_2 repeat the values of CODE_0 to CODE_2, so an int alone does not
     * show which family it belongs to.
     */
    public static final int LOCK_CODE_0 = 0;
    public static final int LOCK_CODE_1 = 1;
    public static final int LOCK_CODE_2 = 2;
}
