package com.drabevan.external.utils

import android.util.Base64
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.LumiDevSDK
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.interfaces.RSAPublicKey
import javax.crypto.Cipher
import kotlin.jvm.JvmStatic

/**
 * RSA公钥分段加密
 *
 */
object RSA {
    private var keyLength: Int = 0//结果加密时需要分段的数组的大小

    private const val CERT_TYPE = "X.509"//证书类型

    private const val ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"

    @JvmStatic
    @Throws(Exception::class)
    fun encrypt(str: String): String {
        Logs.d("encrypt content length ${str.length}")
        var buffer = ByteArray(1024 * 20)//最终结果数组
        var encodertemp: ByteArray?
        try {
            //获取RSA加密算法
            //PublicKey用公钥加密
            val instance = Cipher.getInstance(ECB_PKCS1_PADDING)
            //得到证书文件流
            val cert = LumiDevSDK.getCert();
            val certInputStream = ByteArrayInputStream(cert.toByteArray())
            //初始化rsa加密(用公钥加密)
            instance.init(Cipher.ENCRYPT_MODE, getCert(certInputStream))

            // keyLength is set as a side effect of getCert above, so that init must run first.
            // Example: 2048-bit modulus gives 2048 / 16 = 128, so (256 - 11) / 3 = 81 chars per chunk,
            // since one char encodes to at most 3 UTF-8 bytes.
            val keyLen: Int = (keyLength * 2 - 11) / 3// -11大小为固定填充的数组大小,每个字符最多3字节,例如81
            //遍历所有数组，通过首先加密在存储到加密后数组encodertemp
            var i = 0
            // Splits by chars, not bytes. An empty input gives no chunks, so the loop is skipped,
            // i stays 0, and the result is an empty Base64 string.
            val hashMap: Array<String?> = splitString(str, keyLen)
            for (s in hashMap) {
                encodertemp = instance.doFinal(s?.toByteArray())
                for (d in encodertemp) {
                    // Ciphertext chunks are concatenated in order into the buffer, which grows as
                    // needed; i ends as the total length.
                    if (i == buffer.size) buffer = buffer.copyOf(buffer.size * 2)
                    buffer[i++] = d
                }
            }

            // Only the first i bytes are encoded, not the whole buffer.
            val result = Base64.encodeToString(buffer, 0, i, Base64.DEFAULT);
            Logs.d("after encrypt $result")
            return result;
        } catch (e: Exception) {
            e.printStackTrace();
            Logs.e("RSA.Encrypt", e.message);
            throw e;
        }
    }


    @Throws(CertificateException::class)
    private fun getCert(`is`: InputStream): Certificate {
        val certificateFactory = CertificateFactory.getInstance(CERT_TYPE)
        val certificate =
            certificateFactory.generateCertificate(`is`)
        val certPublicKey = certificate.publicKey
        val rsaPublicKey = certPublicKey as RSAPublicKey
        keyLength = rsaPublicKey.modulus.bitLength() / 16
        return certificate
    }

    /*****
     * @description 字符串分割方法
     * @param content 要被分割的字符串
     * @param splitLength 被分割后得到的单个字符串的最大长度
     */
    private fun splitString(content: String, splitLength: Int): Array<String?> {
        var count = content.length / splitLength
        val remainder = content.length % splitLength
        if (remainder != 0) {
            count += 1
        }
        val stringList = arrayOfNulls<String>(count)
        for (i in 0 until count) {
            stringList[i] = if ((i == count - 1 && remainder != 0)) content.substring(
                i * splitLength,
                i * splitLength + remainder
            ) else content.substring(
                i * splitLength,
                i * splitLength + splitLength
            )
        }
        return stringList
    }
}
