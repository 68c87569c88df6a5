package com.drabevan.ota.firmware.bean;

/**
 * One firmware of a device with an upgrade: its type ("zigbee", "ai", "studio", or the main
 * firmware), the installed version and the firmware it upgrades to.
 */
public class FirmwareBean {
    private String did;
    private String firmwareType;
    private String firmwareVersion;
    private UpgradeFirmware upgradeFirmware;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public UpgradeFirmware getUpgradeFirmware() {
        return upgradeFirmware;
    }

    public void setUpgradeFirmware(UpgradeFirmware upgradeFirmware) {
        this.upgradeFirmware = upgradeFirmware;
    }

    /**
     * The firmware offered: its version, its change log and how long installing it takes, in seconds.
     */
    public static class UpgradeFirmware {
        private String firmwareVersion;
        private String updateLog;
        private int upgradeTakesTime;

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public int getUpgradeTakesTime() {
            return upgradeTakesTime;
        }

        public void setUpgradeTakesTime(int upgradeTakesTime) {
            this.upgradeTakesTime = upgradeTakesTime;
        }
    }
}
