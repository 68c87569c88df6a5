/*
 * Receives NSD scan results as a device name, an instance name and an int bleConnectType, or an
 * int failure code.
 */
package com.drabevan.lib.matter.api;

import org.jetbrains.annotations.NotNull;

public interface INsdDiscoveryCallback {
    void scanResult(
            @NotNull String deviceName,
            @NotNull String instanceName,
            int bleConnectType
    );

    void scanFailed(int errorCode);
}
