/*
 * Empty subclass of the platform GATT callback, so every event keeps its inherited no-op behavior.
 */
package com.drabevan.arn.ble;

import android.bluetooth.BluetoothGattCallback;

public class BleGattCallback extends BluetoothGattCallback {}
