/*
 * Decodes a BLE advertisement into a parcelable record of the supported and current protocols, op
 * code, version, security mode and conversion method. A scan result is first handed to the
 * MagicPair parser, and only if that yields nothing is the service data under the fixed UUID
 * decoded here. The 4-byte decoder unpacks bit fields, using the two bit helpers for the protocol
 * bytes.
 */
package com.drabevan.module.smart_connect.data

import android.bluetooth.le.ScanResult
import android.os.Parcel
import android.os.ParcelUuid
import android.os.Parcelable

import androidx.annotation.Keep

import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairBLEBroadcastEntity

import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class MultiProtocolEntity(
    /**支持的协议列表*/
    val supportProtocol: List<ProtocolEnum>,
    /**当前协议*/
    val currentProtocol: ProtocolEnum,
    /**配网类型*/
    val opCode: Int,
    /**协议版本*/
    val version: Int,
    /**加密方式*/
    val securityMode: SecurityAuthentication,
    /**广播信息转换方式*/
    val conversionMethod: ProtocolConversionMethod,
    /**原始广播数据*/
    val originVal: ByteArray
) : Parcelable {
    companion object {
        /**配网广播UUID*/
        private val multiConfigUUID by lazy {
            ParcelUuid.fromString("0000fcb9-0000-1000-8000-00805f9b34fb")
        }

        /**
         * 解析广播BLE包的数据
         */
        fun parseData(scanResult: ScanResult): MultiProtocolEntity? {
            // The MagicPair result takes precedence; the service-data fallback runs only when it
            // is null.
            val entity = MagicPairBLEBroadcastEntity.parseData(scanResult)?.mMultiProtocolEntity
            if (entity != null) return entity

            // A missing scan record or no data for this UUID yields null.
            val serviceData = scanResult.scanRecord?.getServiceData(multiConfigUUID)
            return serviceData?.run {
                parseData(this)
            }
        }

        /**
         * 解析广播BLE包的数据
         */
        fun parseData(data: ByteArray): MultiProtocolEntity? {

            try {
                // Only a payload of exactly 4 bytes is decoded; any other length returns null.
                if (data.size == 4) {
                    // Byte 0 holds the op code in its top 5 bits and the version in its low 3
                    // bits, e.g. 0x2B gives op code 5 and version 3.
                    val opCode = data[0].toInt() shr 3 and 0x1f
                    val version = data[0].toInt() and 0x07
                    // Byte 1 holds the security index in its low nibble and the conversion index
                    // in its high nibble. An out-of-range index throws and ends in null.
                    val securityMode = SecurityAuthentication.values()[data[1].toInt() and 0x0F]
                    val conversionMethod =
                        ProtocolConversionMethod.values()[data[1].toInt() shr 4 and 0x0F]
                    // Byte 2 is a bitmask of ordinals, e.g. 0x05 gives ordinals 0 and 2.
                    val supportProtocol =
                        getOneBits(data[2]).map { ProtocolEnum.values()[it] }
                    // Byte 3 uses its lowest set bit; a zero byte throws, so the result is null.
                    val currentProtocol = ProtocolEnum.values()[getFirstOneBit(data[3])]
                    return MultiProtocolEntity(
                        supportProtocol,
                        currentProtocol,
                        opCode,
                        version,
                        securityMode,
                        conversionMethod,
                        data
                    )
                }
            } catch (e: Exception) {
                // Any decoding failure is printed and falls through to null.
                e.printStackTrace()
            }

            return null
        }

        /**
         * Returns the lowest set bit index, e.g. 0x0C gives 2; throws NoSuchElementException when
         * no bit is set.
         */
        fun getFirstOneBit(b: Byte): Int {
            return (0 until 8).first { index ->
                ((b.toInt() shr index) and 0x01) == 1
            }
        }

        /**
         * Returns all set bit indexes in ascending order, and an empty array for zero.
         */
        fun getOneBits(b: Byte): IntArray {
            return (0 until 8).filter { index ->
                ((b.toInt() shr index) and 0x01) == 1
            }.toIntArray()
        }
    }
}
