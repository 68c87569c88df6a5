/*
 * Reports whether the device's Bluetooth adapter supports any of four LE features that came with
 * Bluetooth 5, logging which case holds.
 */
package com.drabevan.module.smart_connect.utils

import android.content.Context
import com.drabevan.external.utils.log.Logs
import org.jetbrains.anko.bluetoothManager

object BluetoothUtils{
    fun isBluetoothVersion5_0(context: Context): Boolean {
        val adapter = context.bluetoothManager.adapter
        // One supported feature is enough to count as 5.0; these adapter calls exist from API 26.
        val bluetooth5Features = adapter.isLe2MPhySupported()
                || adapter.isLeCodedPhySupported()
                || adapter.isLeExtendedAdvertisingSupported()
                || adapter.isLePeriodicAdvertisingSupported()
        Logs.i(if (bluetooth5Features) "Bluetooth 5.0 or higher" else "Bluetooth 4.0 or higher")
        return bluetooth5Features
    }
}
