package com.drabevan.ota.firmware.bean;

/**
 * The version of one further firmware of a device (type e.g. "zigbee", "ble", "ai").
 */
public class OtherFirmwareInfoItem {
    private String type;
    private String firmwareVersion;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
