/*
 * Receives the result of a GATT characteristic write: the platform's status code, with both the
 * gatt and the characteristic possibly null.
 */
package com.drabevan.arn.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import org.jetbrains.annotations.Nullable;

public interface OnCharacteristicWriteCallBack {

    void onCharacterWrite(@Nullable BluetoothGatt gatt, @Nullable BluetoothGattCharacteristic characteristic, int status);
}
