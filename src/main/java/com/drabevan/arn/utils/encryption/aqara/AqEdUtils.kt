/*
 * Wraps three byte-array ciphers and hex conversion. Every call builds a fresh cipher and keeps no
 * state between calls. The vendor cipher runs through a native handle that withAqaraED creates and
 * frees. The four CCM overloads meet in ccm, and both CBC calls meet in cbc.
 */
package com.drabevan.arn.utils.encryption.aqara

import com.drabevan.ed.AqaraED
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.modes.CCMBlockCipher
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.util.encoders.Hex
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The ciphers the RN page's encrypt module offers: the vendor file cipher (AqaraED, padded), AES-CCM with a
 * 4-byte tag and optional associated data, and AES-CBC without padding whose IV is the first 16 bytes of the
 * key's SHA-1; plus hex conversion.
 */
object AqEdUtils {
    /**
     * Tag length in bits: 32 bits is 4 bytes, so encryption adds 4 bytes and decryption removes
     * them.
     */
    private const val CCM_MAC_BITS = 32

    fun aqEncrypt(data: ByteArray, key: ByteArray): ByteArray = withAqaraED(key) { AqaraED.encode(it, data) }

    fun aqDecrypt(data: ByteArray, key: ByteArray): ByteArray = withAqaraED(key) { AqaraED.decode(it, data) }

    /**
     * The finally block frees the native handle whether block returns or throws.
     */
    private fun withAqaraED(key: ByteArray, block: (Long) -> ByteArray): ByteArray {
        val handle = AqaraED.create(AqaraED.S5PADDING, key)
        try {
            return block(handle)
        } finally {
            AqaraED.destroy(handle)
        }
    }

    fun byteArrayToHexString(bytes: ByteArray): String = Hex.toHexString(bytes)

    fun hexStringToByteArray(hex: String): ByteArray = Hex.decode(hex)

    fun encryptAESCCM(key: ByteArray, iv: ByteArray?, input: ByteArray): ByteArray = ccm(true, key, iv, null, input)

    fun encryptAESCCM(key: ByteArray, iv: ByteArray?, ad: ByteArray, input: ByteArray): ByteArray = ccm(true, key, iv, ad, input)

    fun decryptAESCCM(key: ByteArray, iv: ByteArray?, input: ByteArray): ByteArray = ccm(false, key, iv, null, input)

    fun decryptAESCCM(key: ByteArray, iv: ByteArray?, ad: ByteArray, input: ByteArray): ByteArray = ccm(false, key, iv, ad, input)

    private fun ccm(encrypt: Boolean, key: ByteArray, iv: ByteArray?, ad: ByteArray?, input: ByteArray): ByteArray {
        val cipher = CCMBlockCipher(AESEngine())
        // A null iv becomes a 12-byte nonce of zeros, so both sides must pass null or the same iv.
        // Decrypting also needs the same key and associated data.
        cipher.init(encrypt, AEADParameters(KeyParameter(key), CCM_MAC_BITS, iv ?: ByteArray(12), ad))
        val out = ByteArray(cipher.getOutputSize(input.size))
        val n = cipher.processBytes(input, 0, input.size, out, 0)
        // The output array is sized by getOutputSize and then trimmed to the bytes actually
        // written, so 10 input bytes encrypt to 14. On decrypt, a tag that does not match makes
        // doFinal throw.
        return out.copyOf(n + cipher.doFinal(out, n))
    }

    fun encryptCbcWithSha1(data: ByteArray, key: ByteArray): ByteArray = cbc(Cipher.ENCRYPT_MODE, data, key)

    fun decryptCbcWithSha1(data: ByteArray, key: ByteArray): ByteArray = cbc(Cipher.DECRYPT_MODE, data, key)

    private fun cbc(mode: Int, data: ByteArray, key: ByteArray): ByteArray {
        // The IV is the first 16 of the 20 SHA-1 bytes of the key, so it is fixed for each key.
        // Because of NoPadding, data must be a multiple of 16 bytes: 32 bytes works and 33 throws.
        val iv = MessageDigest.getInstance("SHA-1").digest(key).copyOf(16)
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(data)
    }
}
