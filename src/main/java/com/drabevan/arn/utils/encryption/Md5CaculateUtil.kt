/*
 * Streams a file through MessageDigest in 8192-byte chunks and formats the MD5 digest as lowercase
 * hex. Any failure, including a null or missing file, is printed and returns null, and the stream
 * is closed in finally.
 */
package com.drabevan.arn.utils.encryption

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest

object Md5CaculateUtil {
    /**
     * 计算文件的MD5值
     */
    fun getMD5(file: File?): String? {
        var fis: FileInputStream? = null
        try {
            val md = MessageDigest.getInstance("MD5")
            fis = FileInputStream(file)
            val buffer = ByteArray(8192)
            var length: Int
            while (fis.read(buffer).also { length = it } != -1) {
                md.update(buffer, 0, length)
            }
            val bytes = md.digest()
            val sb = StringBuilder()
            for (item in bytes) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString
                // gives ff rather than ffffffff.
                var hex = Integer.toHexString(item.toInt() and 0xFF)
                // Pads values below 16 so each byte gives two digits, e.g. 10 becomes a, then 0a.
                if (hex.length == 1) {
                    hex = "0$hex"
                }
                sb.append(hex)
            }
            return sb.toString() // 返回32 位16进制串,小写字母表示
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
