/*
 * Declares the device lifecycle that a manager must offer: pairing and unpairing, commissioning
 * with NetworkCredentials, continuing a commission, and stopping pairing. Each call takes an
 * Android Context and the device's long node id. All five return void, so outcomes must reach the
 * caller by some other route.
 */
package com.drabevan.lib.matter.api;

import android.content.Context;

import chip.devicecontroller.NetworkCredentials;

import org.jetbrains.annotations.NotNull;

public interface IMatterDeviceManager {
    void commissionDevice(
            @NotNull Context context,
            long nodeId,
            @NotNull NetworkCredentials networkCredentials
    );

    void continueCommissionDevice(
            @NotNull Context context,
            long nodeId
    );

    void stopPairing(
            @NotNull Context context,
            long nodeId
    );

    void pairDevice(
            @NotNull Context context,
            long nodeId,
            @NotNull String deviceName
    );

    void unpairDevice(
            @NotNull Context context,
            long nodeId
    );
}
