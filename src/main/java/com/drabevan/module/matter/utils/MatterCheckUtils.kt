/*
 * Decides whether a BLE advertisement comes from the device described by a scanned Matter
 * onboarding payload. checkBleMatchWithMatter looks for the Matter service UUID in the scan
 * record. It then reads the discriminator, vendor id and product id from that service's data and
 * compares them as decimal strings against the payload. When the payload carries only a short
 * discriminator, getFourHighBitOfString supplies the top four bits of the 12-bit discriminator for
 * the comparison.
 */
package com.drabevan.module.matter.utils

import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import com.drabevan.external.utils.log.Logs
import matter.onboardingpayload.OnboardingPayload
import java.util.UUID

object MatterCheckUtils {

    const val MATTER_CHIP_UUID = "0000FFF6-0000-1000-8000-00805F9B34FB"

    /**
     *通过发现的ble设备广播扫描判断是否该设备可以进行matter入网流程
     * 广播协议：[DEVICE DISCRIMINATOR，VENDOR ID ，PRODUCT ID]
     *
     */
    fun checkBleMatchWithMatter(result: ScanResult?, payload: OnboardingPayload?): Boolean {
        if (result == null || payload == null) {
            return false
        }


        // Records with no service UUIDs are rejected before any service data is read.
        if (!result.scanRecord?.serviceUuids.isNullOrEmpty()) {
            val uuid = UUID.fromString(MATTER_CHIP_UUID)
            var hasMatterChipService = false
            for (k in result.scanRecord!!.serviceUuids) {
                if (k.uuid == uuid) {
                    hasMatterChipService = true
                    break
                }
            }

            if (hasMatterChipService) {
                val serviceData = result.scanRecord?.serviceData?.get(ParcelUuid(uuid))
                if (serviceData != null) {
                    serviceData.also {
                        // Bytes 1 to 6 are read below, so fewer than 7 bytes cannot hold the
                        // fields; byte 0 is not used.
                        if (it.size < 7) {
                            return false
                        }

                        // Parse service data to get discriminator, vendor id and product id
                        val discriminator = ((0xff and it[1].toInt()) or ((0xff and it[2].toInt()) shl 8)) and 0x0fff
                        val vid = ((0xff and it[3].toInt()) or ((0xff and it[4].toInt()) shl 8)).toString()
                        val pid = ((0xff and it[5].toInt()) or ((0xff and it[6].toInt()) shl 8)).toString()

                        val bleDiscriminator = discriminator.toString()
                        val blePid = pid
                        val bleVid = vid
                        Logs.d("ble discriminator:${bleDiscriminator}  ble vid:${bleVid}   ble pid:${blePid}")
                        Logs.d("payload discriminator:${payload.hasShortDiscriminator}  ${if (payload.hasShortDiscriminator) payload.shortDiscriminatorValue else payload.longDiscriminatorValue} vid:${payload.vendorId} pid:${payload.productId}")
                        // With a short discriminator, only the top 4 bits are compared and the
                        // vendor and product ids are ignored. For 3892 the 12-bit binary is
                        // 111100110100, so bleShortBits is 1111, which matches a short value of
                        // 15.
                        if (payload.hasShortDiscriminator) {
                            val bleShortBits = getFourHighBitOfString(bleDiscriminator)
                            val payloadShortBits = payload.shortDiscriminatorValue.toString(2).padStart(4, '0')
                            return bleShortBits == payloadShortBits
                        }

                        // A long discriminator matches only together with an equal vendor id and
                        // product id.
                        return bleDiscriminator == payload.longDiscriminatorValue.toString() && bleVid == payload.vendorId.toString() && blePid == payload.productId.toString()
                    }
                }
            }
            return false
        } else {
            return false
        }
    }


    /**
     * 截取字符串的前4位二进制
     * @param str 输入的字符串
     * @return 4位二进制字符串
     */
    fun getFourHighBitOfString(str: String?): String? {
        if (str.isNullOrEmpty()) {
            return null
        }
        return try {
            // Values above 4095 give more than 12 binary digits, so take(4) then returns the first
            // digits of that longer string. A non-numeric string lands in the catch and yields
            // null.
            val binary = str.toInt().toString(2) // 把整数转换成二进制
                .padStart(12, '0') // 左侧补 0 至 12 位
                .take(4) // 截取前 4 位
            binary
        } catch (e: Exception) {
            null
        }
    }
}
