/*
 * Pairs a password with a device id as a plain event object, storing both constructor arguments as
 * given, null included.
 */
package com.drabevan.module.camera.event;

public class CameraPwdChangeEvent {
    public String password;
    public String deviceId;

    public CameraPwdChangeEvent(String pwd, String did) {
        password = pwd;
        deviceId = did;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }
}
