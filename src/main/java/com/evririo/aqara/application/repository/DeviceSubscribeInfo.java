package com.evririo.aqara.application.repository;

/**
 * A device's subscription to a cloud service (such as cloud storage) as the cloud answers it, with the device id and
 * service type it was asked for.
 */
public class DeviceSubscribeInfo {
    public String did;
    public String type;
}
