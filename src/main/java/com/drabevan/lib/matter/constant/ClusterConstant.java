/*
 * Holds Matter cluster identifiers as long constants, for code that addresses a cluster by number.
 * The entries are listed alphabetically by name, not by value, so a lookup by number has to scan
 * them. Every value is a static compile-time constant and is read through the class name; INSTANCE
 * carries no state.
 */
package com.drabevan.lib.matter.constant;

import org.jetbrains.annotations.NotNull;

public final class ClusterConstant {
    /**
     * Created once when the class loads. The private constructor keeps it the only instance, and
     * no constant needs it to be read.
     */
    public static final @NotNull ClusterConstant INSTANCE = new ClusterConstant();
    // Cluster constant
    public static final long ACCESS_CONTROL_CLUSTER = 31L;
    /**
     * The type is long rather than int because an int cannot hold every identifier here;
     * TEST_CLUSTER_CLUSTER exceeds Integer.MAX_VALUE.
     */
    public static final long ACCOUNT_LOGIN_CLUSTER = 1294L;
    public static final long ACTION_CLUSTER = 37L;
    public static final long ADMINISTRATOR_COMMISSIONING_CLUSTER = 60L;
    public static final long APPLICATION_BASIC_CLUSTER = 1293L;
    public static final long APPLICATION_LAUNCHER_CLUSTER = 1292L;
    public static final long AUDIO_OUTPUT_CLUSTER = 1291L;
    public static final long BALLAST_CONFIGURATION_CLUSTER = 769L;
    public static final long BARRIER_CONTROL_CLUSTER = 259L;
    public static final long BASIC_CLUSTER = 40L;
    public static final long BINARY_INPUT_BASIC_CLUSTER = 15L;
    public static final long BINDING_CLUSTER = 30L;
    public static final long BOOLEAN_STATE_CLUSTER = 69L;
    public static final long BRIDGED_DEVICE_BASIC_CLUSTER = 57L;
    public static final long CHANNEL_CLUSTER = 1284L;
    /**
     * 768 is 0x0300 and BALLAST_CONFIGURATION_CLUSTER's 769 is 0x0301, so the lighting-related
     * clusters share the 0x03xx range.
     */
    public static final long COLOR_CONTROL_CLUSTER = 768L;
    public static final long CONTENT_LAUNCHER_CLUSTER = 1290L;
    public static final long DESCRIPTOR_CLUSTER = 29L;
    public static final long DIAGNOSTIC_LOGS_CLUSTER = 50L;
    public static final long DOORLOCK_CLUSTER = 257L;
    public static final long ELECTRICAL_MEASUREMENT_CLUSTER = 2820L;
    public static final long ETHERNET_NETWORK_DIAGNOSTICS_CLUSTER = 55L;
    public static final long FAN_CONTROL_CLUSTER = 514L;
    public static final long FIXED_LABEL_CLUSTER = 64L;
    public static final long FLOW_MEASUREMENT_CLUSTER = 1028L;
    public static final long GENERAL_COMMISSIONING_CLUSTER = 48L;
    public static final long GENERAL_DIAGNOSTICS_CLUSTER = 51L;
    public static final long GROUPKEY_MANAGEMENT_CLUSTER = 63L;
    /**
     * The general clusters such as 3, 4, 6 and 8 sit low. The application and media clusters run
     * from 1283 (0x0503) to 1294 (0x050E).
     */
    public static final long GROUP_CLUSTER = 4L;
    public static final long IDENTIFY_CLUSTER = 3L;
    public static final long ILLUMINANCE_MEASUREMENT_CLUSTER = 1024L;
    public static final long KEYPAD_INPUT_CLUSTER = 1289L;
    public static final long LEVEL_CONTROL_CLUSTER = 8L;
    public static final long LOCALIZATION_CONFIGURATION_CLUSTER = 43L;
    public static final long LOW_POWER_CLUSTER = 1288L;
    public static final long MEDIA_INPUT_CLUSTER = 1287L;
    public static final long MEDIA_PLAYBACK_CLUSTER = 1286L;
    public static final long MODE_SELECT_CLUSTER = 80L;
    public static final long NETWORK_COMMISSIONING_CLUSTER = 49L;
    public static final long OCCUPANCY_SENSING_CLUSTER = 1030L;
    public static final long ON_OFF_CLUSTER = 6L;
    public static final long ON_OFF_SWITCH_CONFIGURATION_CLUSTER = 7L;
    public static final long OPERATIONAL_CREDENTIALS_CLUSTER = 62L;
    public static final long OTA_SOFTWARE_UPDATE_PROVIDER_CLUSTER = 41L;
    public static final long OTA_SOFTWARE_UPDATE_REQUESTOR_CLUSTER = 42L;
    public static final long POWER_SOURCE_CLUSTER = 47L;
    public static final long POWER_SOURCE_CONFIGURATION_CLUSTER = 46L;
    public static final long PRESSURE_MEASUREMENT_CLUSTER = 1027L;
    public static final long PUMP_CONFIGURATION_AND_CONTROLCLUSTER = 512L;
    public static final long RELATIVE_HUMIDITY_MEASUREMENT_CLUSTER = 1029L;
    public static final long SOFTWARE_DIAGNOSTICS_CLUSTER = 52L;
    public static final long SWITCH_CLUSTER = 59L;
    public static final long TARGET_NAVIGATOR_CLUSTER = 1285L;
    public static final long TEMPERATURE_MEASUREMENT_CLUSTER = 1026L;
    /**
     * 4294048773 is 0xFFF1FC05, and its upper 16 bits, 0xFFF1, equal
     * MatterConstants.TEST_VENDOR_ID_MIN. The value is above 2^31 − 1 and below 2^32, so it needs
     * the L suffix and a long field; as a plain int literal it would not compile.
     */
    public static final long TEST_CLUSTER_CLUSTER = 4294048773L;
    public static final long THERMOSTAT_CLUSTER = 513L;
    public static final long THERMOSTAT_USER_INTERFACE_CONFIGURATION_CLUSTER = 516L;
    public static final long THREAD_NETWORK_DIAGNOSTICS_CLUSTER = 53L;
    public static final long TIME_FORMAT_LOCALIZATION_CLUSTER = 44L;
    public static final long UNIT_LOCALIZATION_CLUSTER = 45L;
    public static final long USER_LABEL_CLUSTER = 65L;
    public static final long WAKE_ON_LAN_CLUSTER = 1283L;
    public static final long WIFI_NETWORK_DIAGNOSTICS_CLUSTER = 54L;
    /**
     * 258 is 0x0102, between DOORLOCK_CLUSTER at 257 (0x0101) and BARRIER_CONTROL_CLUSTER at 259
     * (0x0103).
     */
    public static final long WINDOW_COVERING_CLUSTER = 258L;

    /**
     * Private, so INSTANCE stays the only object; there is no instance state to set up.
     */
    private ClusterConstant() {}
}
