package com.drabevan.module.smart_connect.magicpair.entities.magicpair

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A magic-pair device's digit pairing code, the short form of its QR code (MagicPairQRCodeEntity) for typing in:
 * 7 decimal digits (spaces and dashes between them are ignored) whose value holds, most significant bit first,
 * the top 5 bits of the 12-bit discriminator, then the 17-bit passcode. Only those 5 bits travel, so a device is
 * matched against it with checkDiscriminator(Discriminator, rotating = true).
 */
@Keep
@Parcelize
data class MagicPairCodePairingEntity(
    val Discriminator: Int = 0,
    val Passcode: Int = 0
) : Parcelable {
    companion object {
        private const val DIGITS = 7
        private const val PASSCODE_BITS = 17

        fun parseData(code: String): MagicPairCodePairingEntity? {
            val digits = code.filterNot { it == ' ' || it == '-' }
            if (digits.length != DIGITS || !digits.all { it.isDigit() }) return null
            val value = digits.toInt()
            val discriminator = value shr PASSCODE_BITS
            if (discriminator > 0x1F) return null
            return MagicPairCodePairingEntity(discriminator, value and ((1 shl PASSCODE_BITS) - 1))
        }
    }
}
