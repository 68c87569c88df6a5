/*
 * Implements ExtraPlayState by always reporting itself as unavailable.
 */
package com.drabevan.module.player.block;

public class DeviceOfflineExtraPlayState implements ExtraPlayState {
    @Override
    public boolean isAvailable() {
        return false;
    }
}
