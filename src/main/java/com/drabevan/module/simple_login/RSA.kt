/*
 * Encrypts text with the RSA public key of an X.509 certificate embedded as PEM text, and returns
 * the result as Base64. encrypt gets the certificate through getCert, which also stores half the
 * modulus byte length in keyLength. Only after that does encrypt size the chunks for splitString,
 * so getCert must run before the chunk size is computed. Each chunk is encrypted as its own PKCS#1
 * block, and the ciphertexts are joined in order before encoding.
 */
package com.drabevan.module.simple_login

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.interfaces.RSAPublicKey
import javax.crypto.Cipher

object RSA {
    private val evririoCerString = "-----BEGIN CERTIFICATE-----\n" +

            "MIICgDCCAemgAwIBAgIEWevo2zANBgkqhkiG9w0BAQUFADByMREwDwYDVQQGDAgo\n" +

            "5Lit5Zu9KTERMA8GA1UECAwIKOW5v+S4nCkxETAPBgNVBAcMCCjnu7/nsbMpMREw\n" +

            "DwYDVQQKDAgo57u/57GzKTERMA8GA1UECwwIKOe7v+exsykxETAPBgNVBAMMCCjn\n" +

            "u7/nsbMpMCAXDTE5MDczMTA4NDM1NVoYDzIxMTkwNzA3MDg0MzU1WjByMREwDwYD\n" +

            "VQQGDAgo5Lit5Zu9KTERMA8GA1UECAwIKOW5v+S4nCkxETAPBgNVBAcMCCjnu7/n\n" +

            "sbMpMREwDwYDVQQKDAgo57u/57GzKTERMA8GA1UECwwIKOe7v+exsykxETAPBgNV\n" +

            "BAMMCCjnu7/nsbMpMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCG46slB570\n" +

            "13JJs4Vvj5cVyMpR9b+B2F+YJU6qhBEYbiEmIdWpFPpOuBikDs2FcPS19MiWq1Ir\n" +

            "mxJtkICGurqImRUt4lP688IWlEmqHfSxSRf2+aH0cH8VWZ2OaZn5DWSIHIPBF2kx\n" +

            "M71q8stmoYiV0oZsrZzBHsMuBwA4LQdxBwIDAQABoyEwHzAdBgNVHQ4EFgQUnFeP\n" +

            "uNOO2sHUt98xIiCZquXnKJQwDQYJKoZIhvcNAQEFBQADgYEAcF8Uvisd7yIrs4Ac\n" +

            "uqLOOfyQGnA4nBrllFziDOa6GeUlN0Ql7TTZE49kawRlxnKwwZCop+38waRsB/xt\n" +

            "bZO9YpgkJn1BhHag1340hfVvC0jNX0oADsVotK5KQzoB8oOsCqToub+ShvcYwPFl\n" +

            "q2VLSEkTODRZwx/BSPfPa003yCc=\n" +

            "-----END CERTIFICATE-----\n"
    /**
     * Set on each getCert call and 0 until then, so it is only meaningful after the cipher has
     * been initialised.
     */
    private var keyLength = 0
    private const val CERT_TYPE = "X.509"
    private const val CER_NAME = "client.cer"
    private const val ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"

    @JvmStatic
    @Throws(Exception::class)
    fun encrypt(str: String): String {
        // 20 KiB output buffer, grown as needed.
        var encryptData: ByteArray = ByteArray(20 * 1024)
        try {
            val RSA_CIPHER = Cipher.getInstance(ECB_PKCS1_PADDING)
            RSA_CIPHER.init(Cipher.ENCRYPT_MODE, getCert())
            // PKCS#1 padding uses 11 bytes of each block, and a char takes at most 3 UTF-8 bytes
            val datas: Array<String?> = splitString(str, (keyLength * 2 - 11) / 3)
            var encryptedSize: Int = 0
            for (i in datas.indices) {
                // Each block yields ciphertext as long as the modulus, for example 128 bytes for
                // 1024 bits, so three chunks give 384 bytes.
                val databyte: ByteArray? = RSA_CIPHER.doFinal(datas.get(i)?.toByteArray())
                for (j in databyte?.indices!!) {
                    // When the buffer is full its size doubles and earlier bytes are kept, so
                    // output beyond 20 KiB still fits.
                    if (encryptedSize == encryptData.size) encryptData = encryptData.copyOf(encryptData.size * 2)
                    encryptData[encryptedSize] = databyte[j]
                    encryptedSize++
                }
            }
            // Only the first encryptedSize bytes are encoded, and the DEFAULT flag wraps the
            // Base64 in lines. An empty string yields no blocks and an empty result.
            return Base64.encodeToString(encryptData, 0, encryptedSize, Base64.DEFAULT)
        } catch (e: Exception) {
            // The stack trace is printed and the same exception is rethrown, so callers still see
            // the failure.
            e.printStackTrace()
            throw e
        }
    }

    private fun getCerInputStream(): InputStream{
        return ByteArrayInputStream(evririoCerString.toByteArray())
    }

    private fun getCert(): Certificate{
        val certificateFactory: CertificateFactory = CertificateFactory.getInstance(CERT_TYPE)
        val certificate = certificateFactory.generateCertificate(getCerInputStream())
        // Half the modulus length in bytes, e.g. a 1024-bit modulus gives 64, so blocks hold 39
        // characters.
        val keyLen = (certificate.publicKey as RSAPublicKey).modulus.bitLength() / 16
        keyLength = keyLen
        return certificate
    }

    /**
     * Cuts str into consecutive pieces of subLength characters, with a shorter final piece. For
     * example, length 100 and subLength 39 give three pieces: 0-39, 39-78 and 78-100.
     */
    private fun splitString(str: String, subLength: Int): Array<String?> {
        val strLength: Int = str.length
        val divisor: Int = strLength / subLength
        val rem: Int = strLength % subLength
        val blockNum: Int = if (rem != 0) divisor + 1 else divisor
        val strArray = arrayOfNulls<String>(blockNum)
        for (i in strArray.indices) {
            strArray.set(i, if (i == blockNum - 1 && rem != 0) {
                str.substring(i * subLength, i * subLength + rem)
            } else{
                str.substring(i * subLength, i * subLength + subLength)
            })
        }
        return strArray
    }
}
