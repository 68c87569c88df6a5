package com.drabevan.module.smart_connect.model.ble

import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import com.drabevan.module.smart_connect.data.MultiProtocolEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairBLEBroadcastEntity
import com.drabevan.module.smart_connect.matter.MatterBLEBroadcastEntity

fun ScanResult.getMPBroadcastResult(): MagicPairBLEBroadcastEntity? =
    MagicPairBLEBroadcastEntity.parseData(this)

fun ScanResult.getMatterBroadcastResult(): MatterBLEBroadcastEntity? {
    // 16-bit UUID 0xFFF6 expanded on the Bluetooth base UUID.
    val uuid = ParcelUuid.fromString("0000fff6-0000-1000-8000-00805f9b34fb")
    // Null when there is no scan record, no service data for that UUID, or parse fails.
    return scanRecord?.getServiceData(uuid)?.let {
        // Attaches the originating scan result, which parse leaves null.
        MatterBLEBroadcastEntity.parse(it)?.apply { bleScanResult = this@getMatterBroadcastResult }
    }
}

fun ScanResult.getMultiProtocolResult(): MultiProtocolEntity? =
    MultiProtocolEntity.parseData(this)
