package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
enum class BluetoothEvent constructor(var eventName: String) {
    AqaraBluetoothStatusChangeEvent("onBluetoothStatusChanged"),
    AqaraBluetoothConnectionStatusChangeEvent("onBluetoothConnectionStatusChanged"),
    AqaraDeviceFoundedEvent("onBluetoothDeviceDiscovered"),
    AqaraDeviceFoundedFailEvent("onBluetoothDeviceDiscoverFailed"),
    AqaraBluetoothServiceDiscoveredEvent("onBluetoothServiceDiscovered"),
    AqaraBluetoothServiceDiscoverFailedEvent("onBluetoothServiceDiscoverFailed"),
    AqaraBluetoothCharacteristicDiscoveredEvent("onBluetoothCharacteristicDiscovered"),
    AqaraBluetoothCharacteristicDiscoverFailedEvent("onBluetoothCharacteristicDiscoverFailed"),
    AqaraBluetoothCharacteristicValueChangedEvent("onBluetoothCharacteristicValueChanged");

}
