/*
 * Reads the screen's arguments once from a Bundle in the constructor and exposes them read-only.
 * The no-argument constructor leaves did empty, both flags false and the strings null.
 */
package com.drabevan.ota.firmware.bean;

import android.os.Bundle;

import com.drabevan.ota.firmware.OtaRouterHub;

/**
 * What the upgrade screen is opened with (its route's extras, keys in OtaRouterHub).
 */
public class OtaParams {
    private String did = "";
    private boolean bleOta;
    private boolean batteryDevice;
    private String activateIconUrl;
    private String activateTipText;
    private String curAglVersion;

    public OtaParams() {
    }

    public OtaParams(Bundle bundle) {
        // The "" default keeps did non-null when the key is absent, matching the field's initial
        // value.
        did = bundle.getString(OtaRouterHub.KEY_DID, "");
        // getBoolean yields false for a missing key.
        bleOta = bundle.getBoolean(OtaRouterHub.KEY_IS_BLE_OTA);
        batteryDevice = bundle.getBoolean(OtaRouterHub.KEY_IS_BATTERY_DEVICE);
        // These three getString calls have no default, so a missing key gives null.
        activateIconUrl = bundle.getString(OtaRouterHub.KEY_ACTIVATE_ICON_URL);
        activateTipText = bundle.getString(OtaRouterHub.KEY_ACTIVATE_TIP_TEXT);
        curAglVersion = bundle.getString(OtaRouterHub.KEY_CUR_AGL_VERSION);
    }

    public String getDid() {
        return did;
    }

    public boolean isBleOta() {
        return bleOta;
    }

    public boolean isBatteryDevice() {
        return batteryDevice;
    }

    public String getActivateIconUrl() {
        return activateIconUrl;
    }

    public String getActivateTipText() {
        return activateTipText;
    }

    public String getCurAglVersion() {
        return curAglVersion;
    }
}
