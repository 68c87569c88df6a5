/*
 * A plain data holder with a getter and setter per field and no logic. OtaRepository.getDeviceInfo
 * picks, from the detail query's list, the entry whose did equals the requested id.
 */
package com.drabevan.ota.firmware.bean;

import java.util.List;

/**
 * A device's detail as the upgrade screen reads it: its gateway, its current firmware version and
 * the versions of its further firmwares.
 */
public class BaseDeviceEntity {
    private String did;
    private String model;
    /**
     * The id of the gateway the device sits under; null until set.
     */
    private String parentDeviceId;
    private String firmwareVersion;
    /**
     * Null until set; each item pairs a firmware type with its version.
     */
    private List<OtherFirmwareInfoItem> otherFirmwareInfo;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public List<OtherFirmwareInfoItem> getOtherFirmwareInfo() {
        return otherFirmwareInfo;
    }

    public void setOtherFirmwareInfo(List<OtherFirmwareInfoItem> otherFirmwareInfo) {
        this.otherFirmwareInfo = otherFirmwareInfo;
    }
}
