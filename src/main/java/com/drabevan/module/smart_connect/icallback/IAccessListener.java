/*
 * Adds a connection-success event to the device access result callbacks.
 */
package com.drabevan.module.smart_connect.icallback;

public interface IAccessListener extends IDeviceAccessListener {
    void connectSuccess();
}
