package com.drabevan.module.smart_connect.utils

import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.crypto.agreement.ECDHBasicAgreement
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.generators.HKDFBytesGenerator
import org.bouncycastle.crypto.modes.CCMBlockCipher
import org.bouncycastle.crypto.modes.SICBlockCipher
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPrivateKeyParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.HKDFParameters
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.util.BigIntegers

/**
 * The BLE session crypto: P-256 key pairs and ECDH, HKDF-SHA256 key material, and AES-CCM with a 4-byte MIC
 * (13-byte nonce). decrypt runs the CCM counter stream over the whole input without checking the MIC, so its
 * result keeps four trailing bytes in the MIC's place.
 */
object AESECCUtils {
    private const val CURVE = "secp256r1"
    private const val MIC_BITS = 32
    private val provider = BouncyCastleProvider()
    private val domain = ECNamedCurveTable.getParameterSpec(CURVE).let { ECDomainParameters(it.curve, it.g, it.n, it.h) }

    fun generateKeyPair(): KeyPair? = runCatching {
        KeyPairGenerator.getInstance("EC", provider).apply { initialize(ECGenParameterSpec(CURVE)) }.generateKeyPair()
    }.getOrNull()

    /** The x coordinate of the shared point, 32 bytes; remoteKey is an encoded point, localPrivate the scalar. */
    fun generateSharedKey(remoteKey: ByteArray?, localPrivate: ByteArray?): ByteArray? = runCatching {
        val agreement = ECDHBasicAgreement()
        agreement.init(ECPrivateKeyParameters(BigInteger(1, localPrivate), domain))
        val secret = agreement.calculateAgreement(ECPublicKeyParameters(domain.curve.decodePoint(remoteKey), domain))
        BigIntegers.asUnsignedByteArray(32, secret)
    }.getOrNull()

    /** 64 bytes of HKDF-SHA256 key material. */
    fun deriveKey(ikm: ByteArray?, info: ByteArray, salt: ByteArray): SecretKey? {
        if (ikm == null || ikm.isEmpty()) return null
        val out = ByteArray(64)
        HKDFBytesGenerator(SHA256Digest()).apply { init(HKDFParameters(ikm, salt, info)) }.generateBytes(out, 0, out.size)
        return SecretKeySpec(out, "HKDF")
    }

    /** AES-CCM: the ciphertext followed by the 4-byte MIC. */
    fun encrypt(key: ByteArray, aad: ByteArray?, nonce: ByteArray, data: ByteArray): ByteArray? = runCatching {
        val ccm = CCMBlockCipher(AESEngine())
        ccm.init(true, AEADParameters(KeyParameter(key), MIC_BITS, nonce, aad))
        ccm.processPacket(data, 0, data.size)
    }.getOrNull()

    fun decrypt(key: ByteArray, aad: ByteArray?, nonce: ByteArray, data: ByteArray): ByteArray? = runCatching {
        // CCM's counter blocks: flags (L - 1), the nonce, then the counter from 1.
        val counter = byteArrayOf((14 - nonce.size).toByte()) + nonce + ByteArray(15 - nonce.size).also { it[it.size - 1] = 1 }
        val ctr = SICBlockCipher(AESEngine())
        ctr.init(false, ParametersWithIV(KeyParameter(key), counter))
        ByteArray(data.size).also { ctr.processBytes(data, 0, data.size, it, 0) }
    }.getOrNull()
}
