package com.drabevan.module.smart_connect.magicpair.entities.magicpair

import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import android.os.Parcelable
import androidx.annotation.Keep
import com.drabevan.module.smart_connect.data.MultiProtocolEntity
import com.drabevan.module.smart_connect.toLittleUint16
import kotlinx.parcelize.Parcelize

/**
 * A magic-pair device's BLE advertisement: service data under the pairing broadcast UUID 0xFCB9, laid out as
 * version[1], discriminator (low 12 bits) with flags in the high 4 (bits 12-13 password required, bit 14
 * commissioned, bit 15 rotating id)[2], vendor id[2], product id[2], device matching (CRC16 of the device id)[2],
 * transmission protocol[1], then optionally the 4-byte multi-protocol block. All numbers are little-endian.
 * The 4-byte multi-protocol broadcast alone under the same UUID is no magic-pair advertisement.
 */
@Keep
@Parcelize
data class MagicPairBLEBroadcastEntity(
    override val Version: Int,
    override val Discriminator: Int,
    override val VendorId: Int,
    override val ProductId: Int,
    override val PasswordRequired: Int,
    override val IsCommissioned: Int,
    override val RotatingIDFlag: Boolean,
    override val DeviceMatching: Int,
    override val TransmissionProtocol: Int,
    val mMultiProtocolEntity: MultiProtocolEntity? = null,
    override var bleScanResult: ScanResult? = null
) : ABroadcastEntity(
    Discriminator, VendorId, ProductId, PasswordRequired, IsCommissioned, RotatingIDFlag, DeviceMatching,
    TransmissionProtocol, Version
), Parcelable, IBLEResult {
    companion object {
        private val uuid: ParcelUuid = ParcelUuid.fromString("0000fcb9-0000-1000-8000-00805f9b34fb")
        private const val SIZE = 10

        fun parseData(scanResult: ScanResult): MagicPairBLEBroadcastEntity? =
            scanResult.scanRecord?.getServiceData(uuid)?.let { parse(it) }?.copy(bleScanResult = scanResult)

        fun parse(data: ByteArray): MagicPairBLEBroadcastEntity? {
            if (data.size < SIZE) return null
            val header = data.copyOfRange(1, 3).toLittleUint16()
            return MagicPairBLEBroadcastEntity(
                Version = data[0].toInt() and 0xFF,
                Discriminator = header and 0x0FFF,
                VendorId = data.copyOfRange(3, 5).toLittleUint16(),
                ProductId = data.copyOfRange(5, 7).toLittleUint16(),
                PasswordRequired = (header shr 12) and 0x03,
                IsCommissioned = (header shr 14) and 0x01,
                RotatingIDFlag = (header shr 15) and 0x01 == 1,
                DeviceMatching = data.copyOfRange(7, 9).toLittleUint16(),
                TransmissionProtocol = data[9].toInt() and 0xFF,
                mMultiProtocolEntity = if (data.size >= SIZE + 4) {
                    MultiProtocolEntity.parseData(data.copyOfRange(SIZE, SIZE + 4))
                } else null
            )
        }
    }
}
