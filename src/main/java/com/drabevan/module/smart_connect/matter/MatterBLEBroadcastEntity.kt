/*
 * Turns an 8-byte BLE service-data payload into a broadcast entity. Byte 0 is the opcode and bytes
 * 1–2 form a little-endian header holding a 4-bit version and a 12-bit discriminator. Bytes 3–4
 * and 5–6 are the vendor and product ids, and byte 7 is a flag. Any other length, or any exception
 * while parsing, yields null, and the caller attaches the scan result afterwards.
 */
package com.drabevan.module.smart_connect.matter

import android.bluetooth.le.ScanResult
import android.os.Parcelable
import androidx.annotation.Keep
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.IBLEResult
import com.drabevan.module.smart_connect.toLittleUint16
import kotlinx.android.parcel.Parcelize

/**
 * Only the discriminator, vendor id, product id and version reach ABroadcastEntity; its other
 * constructor arguments are fixed at 0 and false.
 */
@Keep
@Parcelize
data class MatterBLEBroadcastEntity constructor(
    val opCode: Int,
    override val Version: Int,
    override val Discriminator: Int,
    override val VendorId: Int,
    override val ProductId: Int,
    val additionalDataFlag: Int,
    override var bleScanResult: ScanResult? = null
) : ABroadcastEntity(Discriminator, VendorId, ProductId,0,0,false,0,0,Version), Parcelable,
    IBLEResult {
    companion object {
        fun parse(data: ByteArray): MatterBLEBroadcastEntity? {
            try {
                if (data.size != 8) {
                    return null
                }
                val opCode = data[0]
                // Byte 1 is the low byte and byte 2 the high byte, so 0x34, 0x12 gives 0x1234:
                // version 1, discriminator 0x234 (564). The high byte is not masked and
                // sign-extends, but the masks below keep only bits 0–15.
                val headerUint16 =
                    (data.copyOfRange(1, 3).let {
                        ((it[1].toInt() shl 8) or (it[0].toInt() and 0xFF))
                    })
                val vendorId = data.copyOfRange(3, 5).toLittleUint16()
                val productId = data.copyOfRange(5, 7).toLittleUint16()
                // Byte.toInt() sign-extends, so an opcode or flag byte of 0x80 or more is stored
                // as a negative Int.
                val additionalDataFlag = data[7]
                // upper 4 bits hold the version, lower 12 bits the discriminator
                val version = headerUint16.shr(12) and 0x0F
                val discriminator = (headerUint16 and 0x0FFF)
                return MatterBLEBroadcastEntity(
                    opCode = opCode.toInt(),
                    Version = version,
                    Discriminator = discriminator,
                    VendorId = vendorId,
                    ProductId = productId,
                    additionalDataFlag = additionalDataFlag.toInt(),
                    bleScanResult = null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
