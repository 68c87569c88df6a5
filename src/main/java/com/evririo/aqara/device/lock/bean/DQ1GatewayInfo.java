/*
 * Serializable holder for a gateway's serial number, MAC, firmware version, id, name and IP
 * address, all kept as strings. The fields are public as well as reachable through getters and
 * setters, so direct writes skip the setters.
 */
package com.evririo.aqara.device.lock.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's details; adding, removing
 * or renaming members changes it, and data serialized before the change can no longer be read.
 */
public class DQ1GatewayInfo implements Serializable {

    public String serialNumber;
    public String mac;
    public String firmwareVersion;
    public String gatewayId;
    public String gatewayName;
    public String ipAddress;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
