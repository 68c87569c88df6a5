/*
 * Pairs a device entity with its connection state; the constructor sets both fields, but they are
 * public and can also be reassigned directly.
 */
package com.evririo.aqara.device.event;

import com.evririo.aqara.application.base.BaseDeviceEntity;

public class DeviceConnectionChangeEvent {
    public BaseDeviceEntity device;

    public boolean connected;

    public DeviceConnectionChangeEvent(BaseDeviceEntity device, boolean connected) {
        this.connected = connected;
        this.device = device;
    }

    public BaseDeviceEntity getDevice() {
        return device;
    }
    public boolean isConnected() {
        return connected;
    }
}
