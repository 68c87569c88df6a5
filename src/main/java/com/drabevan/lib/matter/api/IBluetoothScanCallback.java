/*
 * Receives Bluetooth events: a non-null BluetoothDevice for each scan result, plus failure and
 * connection notices that carry an int.
 */
package com.drabevan.lib.matter.api;

import android.bluetooth.BluetoothDevice;

import org.jetbrains.annotations.NotNull;

public interface IBluetoothScanCallback {
    void bleScanResult(@NotNull BluetoothDevice device);
    void bleFailed(int ftd);
    void bleConnected(int ftd);
}
