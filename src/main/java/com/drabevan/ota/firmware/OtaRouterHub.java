/*
 * Holds the router path for the firmware upgrade fragment, "/ota/firmware_upgrade/fragment", and
 * the argument key names that callers use when opening it.
 */
package com.drabevan.ota.firmware;

public class OtaRouterHub {

    public static final String OTA_PATH_PREFIX = "/ota/";

    public static final String FIRMWARE_UPGRADE_PATH = OTA_PATH_PREFIX + "firmware_upgrade";

    public static final String FRAGMENT_PATH = "/fragment";

    public static final String FIRMWARE_FRAGMENT_PATH = FIRMWARE_UPGRADE_PATH + FRAGMENT_PATH;

    public static final String KEY_DID = "did";

    public static final String KEY_IS_BLE_OTA = "isBleOta";

    public static final String KEY_IS_BATTERY_DEVICE = "isBatteryDevice";

    public static final String KEY_ACTIVATE_ICON_URL = "activateIconUrl";

    public static final String KEY_ACTIVATE_TIP_TEXT = "activateTipText";

    public static final String KEY_CUR_AGL_VERSION = "curAglVersion";
}
