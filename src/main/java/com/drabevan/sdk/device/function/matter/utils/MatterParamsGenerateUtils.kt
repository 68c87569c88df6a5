package com.drabevan.sdk.device.function.matter.utils

import android.content.Context
import java.math.BigInteger
import java.security.SecureRandom
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.jce.ECNamedCurveTable

/**
 * The parameters of a Matter commissioning window opened with a new passcode: the setup passcode, discriminator,
 * PBKDF salt and iterations, the SPAKE2+ verifier the device keeps, and the share codes (QR payload and manual
 * pairing code) the user enters on another controller.
 */
object MatterParamsGenerateUtils {
    private val random = SecureRandom()
    private val INVALID_PASSCODES = setOf(
        0L, 11111111L, 22222222L, 33333333L, 44444444L, 55555555L, 66666666L, 77777777L, 88888888L, 99999999L,
        12345678L, 87654321L
    )

    /** A passcode in 1..99999998 that is none of the trivial ones the specification forbids. */
    fun generateSetupPinCode(): Long {
        while (true) {
            val pin = 1L + random.nextInt(99_999_998)
            if (pin !in INVALID_PASSCODES) return pin
        }
    }

    fun generateSalt(): ByteArray = ByteArray(32).also { random.nextBytes(it) }

    fun generateIterations(): Int = 1000

    fun generateDiscriminator(): Int = random.nextInt(4096)

    /**
     * The SPAKE2+ verifier: w0s || w1s = PBKDF2-HMAC-SHA256 over the passcode (4 bytes, little-endian), 80 bytes;
     * w0 = w0s mod n, L = (w1s mod n) * G on P-256; the verifier is w0 (32 bytes) then L uncompressed (65 bytes).
     */
    fun generatePakeVerifier(context: Context, setupPinCode: Long, iterations: Int, salt: ByteArray): ByteArray {
        val pin = ByteArray(4) { (setupPinCode shr (8 * it)).toByte() }
        val generator = PKCS5S2ParametersGenerator(SHA256Digest())
        generator.init(pin, salt, iterations)
        val ws = (generator.generateDerivedParameters(80 * 8) as KeyParameter).key
        val curve = ECNamedCurveTable.getParameterSpec("secp256r1")
        val w0 = BigInteger(1, ws.copyOfRange(0, 40)).mod(curve.n)
        val w1 = BigInteger(1, ws.copyOfRange(40, 80)).mod(curve.n)
        val l = curve.g.multiply(w1).normalize().getEncoded(false)
        return unsigned32(w0) + l
    }

    /**
     * The QR payload ("MT:" and the base-38 text of version 0, vendor id, product id, standard flow, on-network
     * discovery, discriminator, passcode) and the 11-digit manual pairing code, in that order.
     */
    fun generateShareCode(setupPinCode: Long, discriminator: Int, vid: Int, pid: Int): Pair<String, String> {
        val bits = BitWriter()
        bits.put(0, 3)
        bits.put(vid.toLong(), 16)
        bits.put(pid.toLong(), 16)
        bits.put(0, 2)
        bits.put(4, 8)
        bits.put(discriminator.toLong(), 12)
        bits.put(setupPinCode, 27)
        bits.put(0, 4)
        val qr = "MT:" + base38(bits.bytes)

        val shortDiscriminator = discriminator shr 8
        val chunk1 = shortDiscriminator shr 2
        val chunk2 = ((shortDiscriminator and 0x3).toLong() shl 14) or (setupPinCode and 0x3FFF)
        val chunk3 = setupPinCode shr 14
        val digits = "%01d%05d%04d".format(chunk1, chunk2, chunk3)
        return qr to digits + verhoeff(digits)
    }

    private fun unsigned32(value: BigInteger): ByteArray {
        val bytes = value.toByteArray()
        return when {
            bytes.size == 32 -> bytes
            bytes.size > 32 -> bytes.copyOfRange(bytes.size - 32, bytes.size)
            else -> ByteArray(32 - bytes.size) + bytes
        }
    }

    /** Bits packed from the lowest bit of the first byte up. */
    private class BitWriter {
        val bytes = ByteArray(11)
        private var offset = 0
        fun put(value: Long, count: Int) {
            for (i in 0 until count) {
                if ((value shr i) and 1L == 1L) {
                    val bit = offset + i
                    bytes[bit / 8] = (bytes[bit / 8].toInt() or (1 shl (bit % 8))).toByte()
                }
            }
            offset += count
        }
    }

    private const val BASE38 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-."

    /** Each 3 bytes (little-endian) as 5 characters, a last 2 bytes as 4, a last byte as 2. */
    private fun base38(data: ByteArray): String {
        val out = StringBuilder()
        var i = 0
        while (i < data.size) {
            val n = minOf(3, data.size - i)
            var value = 0L
            for (j in 0 until n) value = value or ((data[i + j].toLong() and 0xFF) shl (8 * j))
            repeat(when (n) { 3 -> 5; 2 -> 4; else -> 2 }) {
                out.append(BASE38[(value % 38).toInt()])
                value /= 38
            }
            i += n
        }
        return out.toString()
    }

    private val D = arrayOf(
        intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), intArrayOf(1, 2, 3, 4, 0, 6, 7, 8, 9, 5),
        intArrayOf(2, 3, 4, 0, 1, 7, 8, 9, 5, 6), intArrayOf(3, 4, 0, 1, 2, 8, 9, 5, 6, 7),
        intArrayOf(4, 0, 1, 2, 3, 9, 5, 6, 7, 8), intArrayOf(5, 9, 8, 7, 6, 0, 4, 3, 2, 1),
        intArrayOf(6, 5, 9, 8, 7, 1, 0, 4, 3, 2), intArrayOf(7, 6, 5, 9, 8, 2, 1, 0, 4, 3),
        intArrayOf(8, 7, 6, 5, 9, 3, 2, 1, 0, 4), intArrayOf(9, 8, 7, 6, 5, 4, 3, 2, 1, 0)
    )
    private val P = arrayOf(
        intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), intArrayOf(1, 5, 7, 6, 2, 8, 3, 0, 9, 4),
        intArrayOf(5, 8, 0, 3, 7, 9, 6, 1, 4, 2), intArrayOf(8, 9, 1, 6, 0, 4, 3, 5, 2, 7),
        intArrayOf(9, 4, 5, 3, 1, 2, 6, 8, 7, 0), intArrayOf(4, 2, 8, 6, 5, 7, 3, 9, 0, 1),
        intArrayOf(2, 7, 9, 3, 8, 0, 6, 4, 1, 5), intArrayOf(7, 0, 4, 6, 9, 1, 3, 2, 5, 8)
    )
    private val INV = intArrayOf(0, 4, 3, 2, 1, 5, 6, 7, 8, 9)

    /** The Verhoeff check digit of a decimal string. */
    private fun verhoeff(digits: String): Int {
        var c = 0
        digits.reversed().forEachIndexed { i, ch -> c = D[c][P[(i + 1) % 8][ch - '0']] }
        return INV[c]
    }
}
