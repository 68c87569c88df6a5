/*
 * Holds the common fields of a parsed device broadcast and the checks that decide whether a
 * scanned device is the one being paired, with Matter broadcasts treated separately for the
 * discriminator and identify checks.
 */
package com.drabevan.module.smart_connect.magicpair.entities.magicpair

import android.os.Parcelable

import androidx.annotation.Keep

import com.drabevan.module.smart_connect.isAqaraDeviceVId
import com.drabevan.module.smart_connect.matter.MatterBLEBroadcastEntity
import com.drabevan.module.smart_connect.utils.ByteUtil
import com.drabevan.module.smart_connect.utils.CRC16

@Keep
abstract class ABroadcastEntity(
        open val Discriminator: Int = 0,
        open val VendorId: Int = 0,
        open val ProductId: Int = 0,
        open val PasswordRequired: Int = 0,
        open val IsCommissioned: Int = 0, //0 未配网 1 已配网
        open val RotatingIDFlag: Boolean = false,
        open val DeviceMatching: Int = 0,
        open val TransmissionProtocol: Int = 0,
        open val Version: Int = 0,
) : Parcelable {

    fun checkDiscriminator(discriminator: Int, rotating: Boolean, vendorId: Int = -1, productId: Int = -1): Boolean {
        if (rotating) {
            if (this is MatterBLEBroadcastEntity) { //Matter 协议比较特殊，只比较高4位。
                // For a rotating Matter match, both values are padded to 12 binary digits and only
                // the top 4 are compared; for example, 0xF00 and 0xF23 both give 15, so they
                // match.
                if (Discriminator.toString(2).padStart(12,'0').take(4).toInt(2) != discriminator.toString(2).padStart(12,'0').take(4).toInt(2)) {
                    return false
                }
            } else {
                // Other rotating broadcasts compare the top 5 of 12 digits with the argument
                // itself, so the caller must pass that short value; for example, 0xF80 needs 31.
                if (Discriminator.toString(2).padStart(12,'0').take(5).toInt(2) != discriminator) {
                    return false
                }
            }
        } else {
            if (Discriminator != discriminator) {
                return false
            }
        }

        //vendorId 或者 productId 大于0，则还需要判断扫描到的要和传入的一致才过滤
        if (vendorId > 0 && VendorId != vendorId) {
            return false
        }

        if (productId > 0 && ProductId != productId) {
            return false
        }

        return true
    }

    fun filterDeviceId(deviceId: String?): Boolean {
        // A non-blank id is reduced to a CRC16 and compared with DeviceMatching, while a null or
        // blank id matches any broadcast.
        if (!deviceId.isNullOrBlank()) {
            val crc16 = CRC16.calculate(deviceId.toByteArray())
            val deviceId = ByteUtil.toInt(crc16)
            if (DeviceMatching != deviceId) return false
        }
        return true
    }

    fun isAqaraDevice(): Boolean {
        return isAqaraDeviceVId(VendorId)
    }

    fun isPaired(): Boolean {
        return IsCommissioned != 0
    }

    fun isVerification(): Boolean {
        return PasswordRequired == 2
    }

    fun supportFetchDidByCloud(): Boolean {
        // A broadcast version of 20 or higher means the device id can be fetched from the cloud.
        return Version >= 20
    }

    fun supportIdentify(): Boolean {
        return this !is MatterBLEBroadcastEntity
    }
}
