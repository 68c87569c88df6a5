/*
 * Converts numbers between binary, hex, base 36 and raw bytes by parsing into BigInteger and
 * printing in the target base, with zero padding in some cases. Digits that are invalid for the
 * given base make the BigInteger constructor throw NumberFormatException.
 */
package com.drabevan.module.smart_connect.utils

import java.math.BigInteger

/**
 * 数制转换
 */
object BaseUtil {


    fun bitToHex(bit: String): String {
        // Lowercase, padded to at least 40 digits: "1010" gives 39 zeros then "a", and longer
        // values are not cut.
        return String.format("%040x", BigInteger(bit, 2))
    }

    fun bytesToHex(bytes: ByteArray): String {
        // Uppercase hex with a minimum width of bytes.size * 2 digits. For example, four bytes
        // ending in 0x1F, all others zero, give "0000001F".
        return String.format("%0" + bytes.size * 2 + "X", BigInteger(1, bytes))
    }

    fun convertBase(data: String, fromBase: Int, toBase: Int): String {
        var ret = BigInteger(data, fromBase).toString(toBase)
        // Binary output is left-padded to whole bytes: "5" from base 10 is "101", pad is 3, so
        // five zeros give "00000101".
        if (toBase == 2) {
            val pad = ret.length % 8
            if (pad != 0) {
                val stringBuilder = StringBuilder()
                for (i in 0 until (8 - pad)) {
                    stringBuilder.append("0")
                }
                ret = stringBuilder.toString() + ret
            }
        } else if (fromBase == 2 && toBase == 16) {
            // Binary to hex keeps one uppercase digit per 4 input bits, so "000011111" (9 bits)
            // gets width 3 and becomes "01F". Other base pairs return BigInteger's lowercase,
            // unpadded digits.
            ret =
                String.format(
                    "%0" + Math.ceil(data.length / 4.0).toInt() + "X",
                    BigInteger(
                        data,
                        2
                    )
                )
        }
        return ret
    }


    fun convertBase36ToBit(n: String?): String? {
        val s = StringBuilder(n)
        // Same byte padding as convertBase: "z" is 35, "100011", padded to "00100011".
        var ret: String = BigInteger(s.toString(), 36).toString(2)
        val pad = ret.length % 8
        if (pad != 0) {
            for (i in 0 until 8 - pad) {
                ret = "0$ret"
            }
        }
        return ret
    }

    fun convertBase36ToHex(n: String?): String? {
        val s = StringBuilder(n)
        // Returns the unpadded base-16 digits of n.
        return BigInteger(s.toString(), 36).toString(16)
    }

    fun convertBitToBase36(n: String?): String? {
        val bigInteger = BigInteger(n, 2)
        val s = StringBuilder(bigInteger.toString(36))
        return s.toString()
    }

    fun convertHexToBase36(n: String?): String? {
        val bigInteger = BigInteger(n, 16)
        val s = StringBuilder(bigInteger.toString(36))
        return s.toString()
    }

    fun fromHex(hex: String): String? {
        val sb = StringBuilder()
        var i = 0
        while (i < hex.length) {
            val str = hex.substring(i, i + 2)
            // Each pair becomes one char with that code, so "4142" gives "AB". Bytes are not
            // decoded as UTF-8, and an odd length makes the last substring throw.
            sb.append(str.toInt(16).toChar())
            i += 2
        }
        return sb.toString()
    }
}
