/*
 * Holds string keys for theme icons, each starting with a ctrl_ or info_ prefix and grouped by the
 * device or feature in the comments. The class contains only constants and no behavior.
 */
package com.evririo.aqara.user.repository;

public class ThemeIconConstants {
    /**
     * Except for the two _ALT constants, each value is its constant name written in lowercase.
     */
    public final static String CTRL_ALL_C = "ctrl_all_c";
    public final static String CTRL_CAMERA = "ctrl_camera";
    public final static String CTRL_IFTTT_DEFAULT = "ctrl_ifttt_default";
    public final static String INFO_MOTION_DEFAULT = "info_motion_default";
    public final static String INFO_MOTION_A = "info_motion_a";
    public final static String INFO_SWITCH_DEFAULT = "info_switch_default";

    // 温湿度模组
    public static final String INFO_HT_T = "info_ht_t";
    public static final String INFO_HT_H = "info_ht_h";
    public static final String INFO_TP_D = "info_tp_d";

    // 震动传感器
    public static final String INFO_VIBRATION = "info_vibration";
    public static final String CTRL_SCENE_DEFAULT = "ctrl_scene_default";

    /**
     * 联动情景图标
     */
    public static final String CTRL_SCENE_ALL = "ctrl_scene_all";
    public static final String CTRL_SCENE_BACK = "ctrl_scene_back";
    public static final String CTRL_SCENE_OUT = "ctrl_scene_out";

    public static final String CTRL_LIGHT_DEFAULT = "ctrl_light_default";
    public static final String INFO_CUBE_DEFAULT = "info_cube_default";
    public static final String INFO_LOCK_DEFAULT = "info_lock_default";
    public static final String INFO_MAGNET_DEFAULT = "info_magnet_default";
    public static final String INFO_WATERLEAK_DEFAULT = "info_waterleak_default";

    public static final String INFO_SMOKE_A = "info_smoke_a";
    public static final String CTRL_ALERT_DEFAULT = "ctrl_alert_default";
    public static final String INFO_GAS_A = "info_gas_a";

    public static final String CTRL_FM_DEFAULT = "ctrl_fm_default";

    //curtain
    public static final String CTRL_CURTAIN_DEFAULT = "ctrl_curtain_default";

    public static final String CTRL_USB = "ctrl_usb";
    public static final String CTRL_AC_DEFAULT = "ctrl_ac_default";

    public final static String INFO_KNOCK_DEFAULT = "info_knock_default";
    public final static String INFO_MOVE_DEFAULT = "info_move_default";
    public final static String INFO_OPEN_CLOSE = "info_open_close";
    public final static String INFO_TVOC_DEFAULT = "info_tvoc_default";

    /**
     * This is the same string as INFO_MOTION_DEFAULT, and CTRL_ALL_C_ALT is the same string as
     * CTRL_ALL_C, so either name gives the same value at runtime.
     */
    public static final String INFO_MOTION_DEFAULT_ALT = "info_motion_default";
    public static final String CTRL_ALL_C_ALT = "ctrl_all_c";

    public static final String CTRL_AC_A = "ctrl_ac_a";

    /**
     * Two constants with equal values cannot both be case labels in one switch; for example,
     * INFO_MOTION_DEFAULT and INFO_MOTION_DEFAULT_ALT together would not compile.
     */
    public static final String CTRL_PLUG_DEFAULT = "ctrl_plug_default";
}
