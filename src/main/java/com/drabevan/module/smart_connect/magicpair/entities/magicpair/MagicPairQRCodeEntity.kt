/*
 * Parses a pairing code string into a parcelable set of numeric fields and a hex device ID.
 * parseData takes the text after the "MP_" marker and converts it from base 36 to binary with
 * BaseUtil.convertBase. It checks the binary form, then slices fixed bit ranges into the fields.
 * Any rejected or failing input yields null instead of an entity.
 */
package com.drabevan.module.smart_connect.magicpair.entities.magicpair

import android.os.Parcelable

import java.math.BigInteger

import androidx.annotation.Keep

import com.drabevan.module.smart_connect.utils.BaseUtil

import kotlinx.android.parcel.Parcelize

/**
 * matter二维码
 */
@Keep
@Parcelize
data class MagicPairQRCodeEntity(
    val Version: Int = 0,
    val VendorId: Int = 0,
    val ProductId: Int = 0,
    val CommissioningFlow: Int = 0,
    val DiscoveryMethod: Int = 0,
    val Discriminator: Int = 0,
    val Passcode: Int = 0,
    val PasscodeRequired: Int = 0,
    val DeviceID: String = "",
    val Padding: Int = 0
) : Parcelable {
    companion object {
        private fun isBitString(bits: String) = bits.isNotEmpty() && bits.all { it == '0' || it == '1' }

        fun parseData(codeData: String): MagicPairQRCodeEntity? {
            try {
                val data = codeData.split("MP_")
                // Exactly one "MP_" must occur, and text before it is ignored: "xMP_ab" splits
                // into ["x","ab"] and proceeds, while "MP_aMP_b" gives three parts and returns
                // null.
                if (data.size != 2) return null
                val birStr = BaseUtil.convertBase(data[1], 36, 2) //36进制转2进制
                // Requiring exactly 144 characters of 0 and 1 keeps every substring below in range
                // and gives toInt(2) only binary digits.
                if (birStr.length != 144 || isBitString(birStr).not()) {
                    return null
                }
                // Fixed bit ranges, most significant bit first, total 144:
                // 3+16+16+2+8+12+17+2+64+4. DeviceID's 64 bits parse as an unsigned value;
                // its hex form drops leading zeros.
                return MagicPairQRCodeEntity(
                    Version = birStr.substring(0, 3).toInt(2),
                    VendorId = birStr.substring(3, 19).toInt(2),
                    ProductId = birStr.substring(19, 35).toInt(2),
                    CommissioningFlow = birStr.substring(35, 37).toInt(2),
                    DiscoveryMethod = birStr.substring(37, 45).toInt(2),
                    Discriminator = birStr.substring(45, 57).toInt(2),
                    Passcode = birStr.substring(57, 74).toInt(2),
                    PasscodeRequired = birStr.substring(74, 76).toInt(2),
                    DeviceID = BigInteger(birStr.substring(76, 140), 2).toString(16),
                    Padding = birStr.substring(140, 144).toInt(2)
                )
            } catch (e: Exception) {
                // Conversion or parsing exceptions are printed, then fall through to the null
                // return.
                e.printStackTrace()
            }
            return null
        }
    }
}
