/*
 * Computes MD5 digests and renders them as hexadecimal text, two digits per byte. getFileMD5String
 * streams a file through the digest in 1024-byte chunks and returns uppercase hex. getMD5 hashes a
 * string's UTF-8 bytes and returns lowercase hex. Both share bytesToHex for the formatting.
 */
package com.drabevan.external.utils

import java.io.File
import java.io.FileInputStream
import java.nio.charset.Charset
import java.security.MessageDigest

object MD5Utils {
    private fun bytesToHex(bytes: ByteArray): String {
        val md5str = StringBuffer()
        var digital: Int
        for (i in bytes.indices) {
            digital = bytes[i].toInt()
            // Bytes are signed, so a value such as -1 is shifted to 255 and printed as ff, and
            // values below 16 get a leading zero, so 10 becomes 0a.
            if (digital < 0) {
                digital += 256
            }
            if (digital < 16) {
                md5str.append("0")
            }
            md5str.append(Integer.toHexString(digital))
        }
        return md5str.toString().uppercase()
    }

    fun getFileMD5String(file: File?): String {
        val digest = MessageDigest.getInstance("MD5")
        val inputStream = FileInputStream(file)
        try {
            val buffer = ByteArray(1024)
            var len: Int
            while (inputStream.read(buffer).also { len = it } > 0) {
                digest.update(buffer, 0, len)
            }
        } finally {
            inputStream.close()
        }
        val bytes = digest.digest()
        return bytesToHex(bytes)
    }

    fun getMD5(message: String): String {
        var md5 = ""

        try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = md.digest(message.toByteArray(Charset.forName("UTF-8")))
            md5 = bytesToHex(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return md5.lowercase()
    }
}
