/*
 * Holds compile-time constants for the pairing protocol: two groups of small int command ids and a
 * set of dotted string ids for traits and commands. Each string has the form "1.<group>.<id>", and
 * the FUNCTION_ prefixes at the end match its leading part. Because these are static final
 * constants with constant values, Java inlines them into calling classes, so a changed value only
 * takes effect where callers are recompiled.
 */
package com.drabevan.module.smart_connect.magicpair.cmd;

import org.jetbrains.annotations.NotNull;

public final class MagicPairCmdKt {

    /**
     * System-control ids; 2 is not assigned in this group.
     */
    public static final int COMMAND_ID_SYS_FACTORY_RESET = 0;
    public static final int COMMAND_ID_SYS_RESTART = 1;
    public static final int COMMAND_ID_SYS_RESET_HOMEKIT = 3;
    public static final int COMMAND_ID_SYS_RESET_MATTER = 4;
    /**
     * Shares 1 with COMMAND_ID_SYS_RESTART, so the two compare equal and a received 1 matches
     * both.
     */
    public static final int COMMAND_ID_SYS_RESET = 1;
    public static final int COMMAND_ID_SYS_OPEN_HOMEKIT_COMMISSIONING_WINDOW = 5;
    public static final int COMMAND_ID_SYS_OPEN_MATTER_COMMISSIONING_WINDOW = 6;
    public static final int COMMAND_ID_SYS_REMOVE_SELECTED_MATTER_PAIRING = 7;
    public static final int COMMAND_ID_SYS_WRITE_AQARA_USERID = 8;
    /**
     * A second id sequence restarting at 0 (0 to 10), overlapping the system group above. A bare
     * int therefore does not tell which group it belongs to, and the caller must know the context.
     */
    public static final int COMMAND_ID_SEND_RANDOM_CODE = 0;
    public static final int COMMAND_ID_GET_CERTIFICATE_FILE = 1;
    public static final int COMMAND_ID_VALIDATION_PASSED = 2;
    public static final int COMMAND_ID_VALIDATION_FAILED = 3;
    public static final int COMMAND_ID_WRITE_DEVICE_ID = 4;
    public static final int COMMAND_ID_REGISTERED = 5;
    public static final int COMMAND_ID_REGISTER_FAILED = 6;
    public static final int COMMAND_ID_SEND_SELF_SIGNED_CERTIFICATE = 7;
    public static final int COMMAND_ID_REFRESH_TOKEN = 8;
    public static final int COMMAND_ID_WRITE_USER_ID = 9;
    public static final int COMMAND_ID_SEND_RANDOM_CODE_OF_CERTIFICATE = 10;

    @NotNull
    public static final String TRAIT_BOUND_ECOSYSTEM = "1.172.33040";
    @NotNull
    public static final String TRAIT_DEVICE_WIFI_INFO = "1.171.20083";
    @NotNull
    public static final String TRAIT_ETHERNET_DIAGNOSTICS = "1.171.33055";
    @NotNull
    public static final String TRAIT_HOMEKIT_PAYLOAD = "1.172.33042";
    @NotNull
    public static final String TRAIT_LAN_STATUS = "1.171.33058";
    @NotNull
    public static final String TRAIT_LOCALIZATION_CONFIGURATION = "1.171.33140";
    @NotNull
    public static final String TRAIT_MAGICPAIR_PAYLOAD = "1.172.33041";
    @NotNull
    public static final String TRAIT_MATTER_PAYLOAD = "1.172.33043";
    @NotNull
    public static final String TRAIT_REGISTRATION_INFORMATION = "1.171.33093";
    @NotNull
    public static final String TRAIT_SUPPORTED_ECOSYSTEM = "1.172.33039";
    @NotNull
    public static final String TRAIT_SUPPORTED_NETWORK = "1.171.33027";
    /**
     * The only trait under the 1.204. prefix; all the others here use 171, 172 or 173.
     */
    @NotNull
    public static final String TRAIT_SUPPORTED_WIFI_BANDS = "1.204.21";
    @NotNull
    public static final String TRAIT_THREAD_DIAGNOSTICS = "1.171.33029";
    @NotNull
    public static final String TRAIT_TIME_SYNCHRONIZATION = "1.171.33114";
    @NotNull
    public static final String TRAIT_WIFI_DIAGNOSTICS = "1.171.33028";
    @NotNull
    public static final String TRAIT_ZIGBEE_DEVICE_INFORMATION = "1.171.33057";
    @NotNull
    public static final String TRAIT_ZIGBEE_DIAGNOSTICS = "1.171.33030";
    @NotNull
    public static final String TRAIT_CONNECTED_MATTER_FABRICS = "1.173.33059";
    @NotNull
    public static final String TRAIT_MATTER_COMMISSIONING_WINDOW_STATUS = "1.173.33060";
    /**
     * Each request/response pair differs only in the last segment, with the response one higher.
     * For example, 33033 goes to 33034 for Wi-Fi and 35002 goes to 35003 for authenticity.
     */
    @NotNull
    public static final String COMMAND_ADDORUPDATE_THREAD_NETWORK = "1.171.33035";
    @NotNull
    public static final String COMMAND_ADDORUPDATE_THREAD_NETWORK_RESPONSE = "1.171.33036";
    @NotNull
    public static final String COMMAND_ADDORUPDATE_WIFI_NETWORK = "1.171.33033";
    @NotNull
    public static final String COMMAND_ADDORUPDATE_WIFI_NETWORK_RESPONSE = "1.171.33034";
    @NotNull
    public static final String COMMAND_ADDORUPDATE_ZIGBEE_NETWORK = "1.171.33037";
    @NotNull
    public static final String COMMAND_ADDORUPDATE_ZIGBEE_NETWORK_RESPONSE = "1.171.33038";
    /**
     * No response constant is defined for this or the Matter window and fabric commands below.
     */
    @NotNull
    public static final String COMMAND_CONFIG_STATIC_IP_ADDR = "1.171.40020";
    @NotNull
    public static final String COMMAND_VERIFY_DEVICE_AUTHENTICITY = "1.171.35002";
    @NotNull
    public static final String COMMAND_VERIFY_DEVICE_AUTHENTICITY_RESPONSE = "1.171.35003";
    @NotNull
    public static final String COMMAND_CONNECT_TO_HOME_STATION = "1.171.40038";
    @NotNull
    public static final String COMMAND_CONNECT_TO_HOME_STATION_RESPONSE = "1.171.40039";
    @NotNull
    public static final String COMMAND_OPEN_MATTER_COMMISSIONING_WINDOW = "1.173.35001";
    @NotNull
    public static final String COMMAND_REMOVE_MATTER_FABRIC = "1.173.35004";
    /**
     * Sits under the ecosystem prefix 1.172. even though it is a command.
     */
    @NotNull
    public static final String COMMAND_SYS_CONTROL = "1.172.35000";
    /**
     * Prefixes ending in a dot, so a startsWith test sorts an id into its group. For example,
     * "1.204.21" starts with "1.204." and falls under Wi-Fi diagnostics.
     */
    @NotNull
    public static final String FUNCTION_ECOSYSTEM_INFORMATION = "1.172.";
    @NotNull
    public static final String FUNCTION_MATTER_COMMISSIONING = "1.173.";
    @NotNull
    public static final String FUNCTION_NETWORK_COMMISSIONING = "1.171.";
    @NotNull
    public static final String FUNCTION_WIFI_NETWORK_DIAGNOSTICS = "1.204.";
}
