/*
 * Holds Matter device type identifiers as int constants in no particular order. Several values
 * equal numbers in ClusterConstant; for example, 257 is both DIMMABLE_LIGHT and DOORLOCK_CLUSTER.
 * A device type must therefore never be compared against a cluster id, and the two sets also
 * differ in Java type, int here versus long there.
 */
package com.drabevan.lib.matter.constant;

import org.jetbrains.annotations.NotNull;

public final class DeviceTypeConstant {
    /**
     * Created once at class load and holds no state; the static constants are read without it.
     */
    public static final @NotNull DeviceTypeConstant INSTANCE = new DeviceTypeConstant();
    
    /**
     * Private, so INSTANCE stays the only instance.
     */
    private DeviceTypeConstant(){}
    
    /**
     * 257 is 0x0101 and ON_OFF_LIGHT's 256 is 0x0100. The light types continue up to
     * EXTENDED_COLOR_LIGHT at 269 (0x010D).
     */
    public static final int DIMMABLE_LIGHT = 257;
    public static final int ON_OFF_LIGHT = 256;
    public static final int WINDOW_COVERING = 514;
    public static final int TEMPERATURE_SENSOR = 770;
    public static final int ON_OFF_PLUGIN_UNIT = 266;
    public static final int DIMMER_SWITCH = 260;
    /**
     * The small values, from 10 to 43, are utility and media types; searching by number must scan
     * the whole list, because order is not by value.
     */
    public static final int OTA_REQUESTOR = 18;
    public static final int MODE_SELECT = 39;
    public static final int FLOW_SENSOR = 774;
    public static final int LIGHT_SENSOR = 262;
    public static final int POWER_SOURCE = 17;
    /**
     * 1106 is 0x0452, apart from the other ranges used here.
     */
    public static final int BORDER_ROUTE = 1106;
    public static final int WINDOW_COVERING_CONTROLLER = 515;
    /**
     * 2128 is 0x0850; CONTROL_BRIDGE's 2112 is 0x0840.
     */
    public static final int ON_OFF_SENSOR = 2128;
    public static final int COLOR_DIMMER_SWITCH = 261;
    public static final int AGGREGATOR = 14;
    public static final int VIDEO_REMOTE_CONTROL = 42;
    public static final int CONTACT_SENSOR = 21;
    public static final int PUMP_CONTROLLER = 772;
    public static final int EXTENDED_COLOR_LIGHT = 269;
    public static final int CASTING_VIDEO_CLIENT = 41;
    public static final int HEATING_COOLING_UNIT = 768;
    public static final int CASTING_VIDEO_PLAYER = 35;
    public static final int DOORLOCK = 10;
    public static final int CONTENT_APP = 36;
    public static final int ON_OFF_LIGHT_SWITCH = 259;
    public static final int ROOT_NODE = 22;
    public static final int GENERIC_SWITCH = 15;
    public static final int OTA_PROVIDER = 20;
    public static final int DIMMABLE_PLUGIN_UNIT = 267;
    public static final int THERMOSTAT = 769;
    public static final int BRIDGED_NODE = 19;
    public static final int COLOR_TEMPERATURE_LIGHT = 268;
    public static final int FAN = 43;
    public static final int SPEAKER = 34;
    public static final int BASIC_VIDEO_PLAYER = 40;
    public static final int OCCUPANCY_SENSOR = 263;
    public static final int DOORLOCK_CONTROLLER = 11;
    /**
     * 2112 is the largest value below 2128, so both still fit easily in an int.
     */
    public static final int CONTROL_BRIDGE = 2112;
    public static final int HUMIDITY_SENSOR = 775;
    public static final int PRESSURE_SENSOR = 773;
    public static final int PUMP = 771;
}
