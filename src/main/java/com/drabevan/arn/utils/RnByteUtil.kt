/*
 * Converts between byte arrays, integers and hex-digit strings for byte-level protocol work. The
 * integer helpers come in big-endian and little-endian pairs of 4-byte and 2-byte width, and each
 * intToBytes… function writes the layout its bytesToInt… counterpart reads back. Single hex pairs
 * are decoded through hexStringToAlgorism, and whole hex strings through charToByte. No function
 * holds state, so they can be called in any order.
 */
package com.drabevan.arn.utils

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale

object RnByteUtil {

    /**
     * Expects an uppercase digit, because the table index is the nibble value: 'B' gives 11, and
     * any character outside the table gives -1.
     */
    private fun charToByte(c: Char): Byte {
        return "0123456789ABCDEF".indexOf(c).toByte()
    }

    /**
     * Reads the input as two-digit hex codes and appends one character per pair, so "4142" becomes
     * "AB". A trailing odd digit is dropped, and an empty input returns an empty string, never
     * null.
     */
    fun asciiStringToString(content: String): String? {
        var result: String? = ""
        val length = content.length / 2
        for (i in 0 until length) {
            val c = content.substring(i * 2, i * 2 + 2)
            val a = hexStringToAlgorism(c)
            result += a.toChar()
        }
        return result
    }

    @Throws(UnsupportedEncodingException::class)
    fun byteToString(data: ByteArray): String {
        // The byte at index 1 is read as a length one larger than the text, and the text starts at
        // index 3. With data[1] = 5, the four bytes at indexes 3 to 6 are decoded. data[1] must be
        // at least 1, and the array must reach index 3 plus that length.
        val actureLength = data[1] - 1
        val actualByte = ByteArray(actureLength)
        System.arraycopy(data, 3, actualByte, 0, actureLength)
        return String(actualByte, charset = charset("ascii"))
    }

    /**
     * Returns null for a null or empty array. Otherwise each byte is masked to 0..255 and written
     * as two lowercase digits, so -1 gives "ff" and 10 gives "0a".
     */
    fun bytesToHexString(bs: ByteArray?): String? {
        var hexStr: String?
        val sb = StringBuilder("")
        if (bs != null && bs.size > 0) {
            for (b in bs) {
                hexStr = Integer.toHexString(b.toInt() and 0xFF)
                if (hexStr!!.length < 2) {
                    sb.append(0)
                }
                sb.append(hexStr)
            }
            return sb.toString()
        }
        return null
    }

    /**
     * Reads four bytes from offset, the first being the most significant: bytes 00 00 01 02 give
     * 258. offset + 3 must lie inside src.
     */
    fun bytesToIntBig(src: ByteArray, offset: Int): Int {
        var value: Int
        value = (
            ((src[offset].toInt() and 0xFF) shl 24)
                or ((src[offset + 1].toInt() and 0xFF) shl 16) or ((src[offset + 2].toInt() and 0xFF) shl 8)
            )
        value = value or (src[offset + 3].toInt() and 0xFF)
        return value
    }

    /**
     * Uses only the first two bytes, the first being the most significant, giving a value from 0
     * to 65535.
     */
    fun bytesToIntBig2(bytes: ByteArray): Int {
        var value: Int
        value = ((bytes[0].toInt() and 0xFF) shl 8)
        value = value or (bytes[1].toInt() and 0xFF)
        return value
    }

    /**
     * Reads the same four bytes as bytesToIntBig in the opposite order: 02 01 00 00 give 258.
     */
    fun bytesToIntLittle(src: ByteArray, offset: Int): Int {
        var value: Int
        value = (
            (src[offset].toInt() and 0xFF
                or (src[offset + 1].toInt() and 0xFF shl 8)) or (src[offset + 2].toInt() and 0xFF shl 16)
            )
        value = value or (src[offset + 3].toInt() and 0xFF shl 24)
        return value
    }

    fun bytesToIntLittle2(bytes: ByteArray): Int {
        var value: Int
        value = (
            bytes[0].toInt() and 0xFF
                or ((bytes[1].toInt() and 0xFF) shl 8)
            )
        return value
    }

    /**
     * The size check ignores offset, so offset + 3 must still fit inside src. The value is built
     * as an Int and then widened, so a set top bit sign-extends: FF FF FF FF gives -1.
     */
    fun bytesToLongLittle(src: ByteArray, offset: Int): Long {
        if (src.size < 4) {
            return 0
        }
        var value: Int
        value = (
            (src[offset].toInt() and 0xFF
                or (src[offset + 1].toInt() and 0xFF shl 8)) or (src[offset + 2].toInt() and 0xFF shl 16)
            )
        value = value or (src[offset + 3].toInt() and 0xFF shl 24)
        return value.toLong()
    }

    /**
     * Produces exactly eight digits, most significant first, by taking the low bit eight times: 5
     * gives "00000101" and -1 gives "11111111".
     */
    fun getBinaryStrFromByte2(b: Byte): String {
        var result = ""
        var a: Int = b.toInt() and 0xFF
        for (i in 0..7) {
            val c = a % 2
            a = a shr 1 // 右移运算符
            result = c.toString() + result
        }
        return result
    }

    /**
     * Walks the digits from the right with weight 16^(i-1), so "1F" gives 15 + 1*16 = 31.
     * Uppercasing lets a-f share the letter branch. An empty string gives 0.
     */
    fun hexStringToAlgorism(hexString: String): Int {
        val maxBit = hexString.uppercase().length
        val hexArray = hexString.uppercase().toCharArray()
        var algorism = 0
        for (i in 1..maxBit) {
            var value = hexArray[maxBit - i].code
            value = if (48 <= value && value < 58) { // [0,9]
                value - 48
            } else {
                value - 55 // [A,F] - 65 + 10
            }
            algorism += ((value * Math.pow(16.0, (i - 1).toDouble())).toInt())
        }
        return algorism
    }

    /**
     * Null gives an empty array, and a trailing odd digit is ignored. Uppercasing first lets
     * charToByte accept a-f, so "0a1B" gives the bytes 0x0A and 0x1B.
     */
    fun hexStringToBytes(s: String?): ByteArray {
        val hex = s?.uppercase() ?: return ByteArray(0)
        hex.let {
            val len = it.length / 2
            val result = ByteArray(len)
            val achar = it.toCharArray()
            for (i in 0 until len) {
                val pos = i * 2
                result[i] = (charToByte(achar[pos]).toInt() shl 4 or charToByte(achar[pos + 1]).toInt()).toByte()
            }
            return result
        }
    }

    fun intToBytesBig(value: Int): ByteArray {
        return byteArrayOf(
            (value shr 24 and 0xFF).toByte(),
            (value shr 16 and 0xFF).toByte(),
            (value shr 8 and 0xFF).toByte(),
            (value and 0xFF).toByte()
        )
    }

    /**
     * Keeps only the low 16 bits: 0x12345 gives 0x23, 0x45.
     */
    fun intToBytesBig2(value: Int): ByteArray {
        val bytes = ByteArray(2)
        bytes[0] = (value shr 8 and 0xFF).toByte()
        bytes[1] = (value and 0xFF).toByte()
        return bytes
    }

    fun intToBytesLittle(value: Int): ByteArray {
        return byteArrayOf(
            (value and 0xFF).toByte(),
            (value shr 8 and 0xFF).toByte(),
            (value shr 16 and 0xFF).toByte(),
            (value shr 24 and 0xFF).toByte()
        )
    }

    fun intToBytesLittle2(value: Int): ByteArray {
        val bytes = ByteArray(2)
        bytes[0] = (value and 0xFF).toByte()
        bytes[1] = (value shr 8 and 0xFF).toByte()
        return bytes
    }

    /**
     * Writes only the low 32 bits, least significant first, matching the four bytes
     * bytesToLongLittle reads.
     */
    fun longToBytesLittle(value: Long): ByteArray {
        return byteArrayOf(
            (value and 0xFF).toInt().toByte(),
            (value shr 8 and 0xFF).toInt().toByte(),
            (value shr 16 and 0xFF).toInt().toByte(),
            (value shr 24 and 0xFF).toInt().toByte()
        )
    }

    /**
     * Appends each character code in lowercase hex without padding: 'A' gives "41", but a code
     * below 16 gives one digit and a code above 255 gives more than two.
     */
    fun stringToAsciiString(content: String): String {
        var result = ""
        val length = content.length
        for (i in 0 until length) {
            val chars = content[i]
            val a = chars.code
            result += Integer.toHexString(a)
        }
        return result
    }
}
