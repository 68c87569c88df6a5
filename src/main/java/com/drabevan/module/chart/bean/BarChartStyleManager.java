/*
 * Maps a device service type (and, for switches, its model) to a chart style name. For a given
 * style, it builds the ordered status types drawn as bars, each with a color and a string resource
 * id. The insertion order of the returned LinkedHashMap is the order callers see. Only STYLE_CUBE
 * and STYLE_SINGLE_DOUBLE_LONG_TAP produce entries; every other style gets an empty map.
 */
package com.drabevan.module.chart.bean;

import android.graphics.Color;

import com.drabevan.module.chart.router.api.StatusTypeV2;

import java.util.LinkedHashMap;
import java.util.Map;

public class BarChartStyleManager {
    /**
     * Style names returned by getStyleType and switched on in createStatusTypes.
     */
    public static final String STYLE_CUBE = "cube";
    public static final String STYLE_MOTION = "motion";
    public static final String STYLE_MOVE = "move";
    public static final String STYLE_KNOCK = "knock";
    public static final String STYLE_DOOR_STATUS = "door_status";
    public static final String STYLE_VIBRATION = "vibration";

    /**
     * Cube event values, used as status-type keys for STYLE_CUBE.
     */
    public static final String STATUS_FLIP90 = "flip90";
    public static final String STATUS_FLIP180 = "flip180";
    public static final String STATUS_MOVE = "move";
    public static final String STATUS_TAP_TWICE = "tap_twice";
    public static final String STATUS_SHAKE_AIR = "shake_air";
    public static final String STATUS_ROTATE = "rotate";
    public static final String STATUS_SWING = "swing";
    public static final String STATUS_ALERT = "alert";

    /**
     * Event values used as status-type keys for STYLE_SINGLE_DOUBLE_LONG_TAP.
     */
    public static final String KEY_ONE = "1";
    public static final String KEY_TWO = "2";
    public static final String KEY_SIXTEEN = "16";

    public static final String LEVEL_ONE = "1";
    public static final String LEVEL_TWO = "2";
    public static final String LEVEL_THREE = "3";

    public static final String OPTION_ONE = "1";

    public static final String MODE_ONE = "1";

    public static final String STATE_ONE = "1";
    public static final String STATE_TWO = "2";

    public static final String STYLE_SINGLE_TAP = "single_tap";
    public static final String STYLE_SINGLE_DOUBLE_TAP = "single_double_tap";
    public static final String STYLE_SINGLE_DOUBLE_LONG_TAP = "single_double_long_tap";
    public static final String STYLE_SINGLE_DOUBLE_LONG_SHAKE_TAP = "single_double_long_shake_tap";

    /**
     * Switches on strings, so a null serviceType, or a null model for a switch type, throws
     * NullPointerException. Any unlisted service type returns an empty string, which
     * createStatusTypes turns into an empty map.
     */
    public static String getStyleType(String serviceType, String model) {
        switch (serviceType) {
            case "S_SENSOR_CUBE":
                return STYLE_CUBE;

            case "S_SENSOR_MOTION":
                return STYLE_MOTION;

            case "S_SENSOR_MOVE":
                return STYLE_MOVE;

            case "S_SENSOR_SWITCH":
            case "S_CONTROL_SWITCH":
                //单击+双击
                switch (model) {
                    case "lumi.sensor_switch.v1":
                    case "lumi.sensor_switch.aq2":
                    case "lumi.sensor_switch.es2":
                        return STYLE_SINGLE_DOUBLE_TAP;
                    //单击
                    case "lumi.sensor_86sw1.v1":
                    case "lumi.sensor_86sw1.es1":
                    case "lumi.sensor_86sw2.v1":
                    case "lumi.sensor_86sw2.es1":
                        return STYLE_SINGLE_TAP;

                    case "lumi.sensor_switch.aq3":
                    case "lumi.sensor_switch.es3":
                        return STYLE_SINGLE_DOUBLE_LONG_SHAKE_TAP;
                }
                return STYLE_SINGLE_DOUBLE_LONG_TAP;

            case "S_SENSOR_DOORSTATUS":
                return STYLE_DOOR_STATUS;

            case "S_SENSOR_KNOCK":
                return STYLE_KNOCK;

            case "S_SENSOR_VIBRATION":
                return STYLE_VIBRATION;
        }
        return "";
    }

    /**
     * 柱状图类型
     */
    public static Map<String, StatusTypeV2> createStatusTypes(String styleType) {
        // Entry order here is the order callers iterate; each StatusTypeV2 gets a color from
        // parseColor and a string resource id.
        Map<String, StatusTypeV2> map = new LinkedHashMap<>();
        switch (styleType) {
            case STYLE_CUBE:
                map.put(STATUS_ALERT, new StatusTypeV2(parseColor("#32C1AD"), 2132021154));
                map.put(STATUS_SWING, new StatusTypeV2(parseColor("#7EE9C0"), 2132021448));
                map.put(STATUS_ROTATE, new StatusTypeV2(parseColor("#FFC777"), 2132021446));
                map.put(STATUS_SHAKE_AIR, new StatusTypeV2(parseColor("#50C9DE"), 2132021447));
                map.put(STATUS_TAP_TWICE, new StatusTypeV2(parseColor("#70B1FF"), 2132021449));
                map.put(STATUS_MOVE, new StatusTypeV2(parseColor("#5F83FE"), 2132021445));
                map.put(STATUS_FLIP180, new StatusTypeV2(parseColor("#8D81F6"), 2132021443));
                map.put(STATUS_FLIP90, new StatusTypeV2(parseColor("#B781F6"), 2132021444));
                break;
            case STYLE_SINGLE_DOUBLE_LONG_TAP:
                map.put(KEY_SIXTEEN, new StatusTypeV2(parseColor("#5E81F7"), 2132021463));
                map.put(KEY_TWO, new StatusTypeV2(parseColor("#7F71F6"), 2132021247));
                map.put(KEY_ONE, new StatusTypeV2(parseColor("#B781F6"), 2132021462));
                break;
        }

        return map;
    }

    /**
     * Strips "#", parses the rest as hex and keeps the low 24 bits, so the color is always opaque
     * and a leading alpha byte in an eight-digit value is discarded. "#32C1AD" gives red 50, green
     * 193, blue 173.
     */
    public static int parseColor(String hexRgb) {
        int rgb = (int) Long.parseLong(hexRgb.replace("#", ""), 16);
        return Color.rgb(
                (rgb >> 16) & 0xFF, // Extract the RR byte
                (rgb >> 8) & 0xFF,   // Extract the GG byte
                (rgb) & 0xFF         // Extract the BB byte
        );
    }
}
