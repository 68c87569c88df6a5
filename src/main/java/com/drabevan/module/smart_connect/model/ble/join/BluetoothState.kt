/*
 * Sealed on/off Bluetooth state with exactly two singleton values.
 */
package com.drabevan.module.smart_connect.model.ble.join

sealed class BluetoothState {
    object ON : BluetoothState()
    object OFF : BluetoothState()
}
