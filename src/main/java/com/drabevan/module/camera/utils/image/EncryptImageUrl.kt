/*
 * Describes an encrypted remote image as a Glide model, and fetches and decrypts its bytes. Each
 * instance holds the URL plus either a key string or a raw key array. The disk cache key uses the
 * URL alone, while equality and hashing compare the URL and both keys. Both fetch methods download
 * through the CameraApi service when subscribed, then decrypt with whichever key is present,
 * checking the string first.
 */
package com.drabevan.module.camera.utils.image

import com.bumptech.glide.load.Key
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.base.IRepositoryManager
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.utils.AESCodec
import com.drabevan.module.camera.utils.AESUtils

import io.reactivex.Single

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays

import retrofit2.HttpException

class EncryptImageUrl : Key {
    val url: String
    val decryptHexKey: String?
    private var cacheKeyBytes: ByteArray = ByteArray(0)
    /**
     * Taken from the application context held by AppManager when the object is built, so that
     * instance must exist at construction; being a var, it can be replaced before fetching.
     */
    var mManager: IRepositoryManager =
        RepositoryUtils.repositoryManager(AppManager.getInstance().applicationContext)
    var keyByteArray: ByteArray? = null

    /**
     * Delegates with a null key string, so only keyByteArray is set and the fetch methods fall
     * through to the array branch.
     */
    constructor(url: String, keyByteArray: ByteArray) : this(url, null) {
        this.keyByteArray = keyByteArray
    }

    constructor(url: String, decryptHexKey: String?) {
        this.url = url
        this.decryptHexKey = decryptHexKey
    }

    /**
     * Only the URL is written to the digest, so instances that differ only in their keys share one
     * disk cache entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getCacheKeyBytes())
    }

    private fun getCacheKeyBytes(): ByteArray {
        if (cacheKeyBytes.isEmpty()) {
            cacheKeyBytes = cacheKey.toByteArray(Key.CHARSET)
        }

        return cacheKeyBytes
    }

    val cacheKey: String
        get() = url

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as EncryptImageUrl
        return (this.url == other.url) && (this.decryptHexKey == other.decryptHexKey) &&
            Arrays.equals(this.keyByteArray, other.keyByteArray)
    }

    /**
     * Combines the same three fields as equals, using Arrays.hashCode for the array, which gives 0
     * when it is null.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (decryptHexKey?.hashCode() ?: 0)
        result = 31 * result + Arrays.hashCode(keyByteArray)
        return result
    }

    fun getImageByteBuffer(): Single<ByteBuffer> {
        // defer runs the blocking execute() only at subscription, on the subscribing thread; a
        // non-2xx response becomes an HttpException error.
        return Single.defer {
            val result =
                mManager.obtainRetrofitService(CameraApi::class.java).getEncryptImageFile("$url#url_ignore")
                    .execute()
            if (result.isSuccessful) {
                Single.just(result.body()!!.bytes())
            } else Single.error(HttpException(result))
        }.flatMap { encryptBytes ->
            if (!decryptHexKey.isNullOrEmpty()) {
                // Here the key string's own characters are used as the key bytes, not hex-decoded
                // as in getDeviceImageByteBuffer.
                val encryptKey = decryptHexKey.toByteArray()
                Single.just(ByteBuffer.wrap(AESCodec.decrypt(encryptBytes, encryptKey)))
            } else if (keyByteArray != null && keyByteArray!!.isNotEmpty()) {
                Single.just(ByteBuffer.wrap(AESCodec.decrypt(encryptBytes, keyByteArray!!)))
            } else {
                // With no key at all the result is an empty buffer.
                Single.just(ByteBuffer.wrap(ByteArray(0)))
            }
        }
    }

    fun getDeviceImageByteBuffer(): Single<ByteBuffer> {
            return Single.defer {
                val result =
                    mManager.obtainRetrofitService(CameraApi::class.java).getEncryptImageFile("$url#url_ignore")
                        .execute()
                if (result.isSuccessful) {
                    Single.just(result.body()!!.bytes())
                } else Single.error(HttpException(result))
            }.flatMap { encryptBytes: ByteArray ->
                if (!decryptHexKey.isNullOrEmpty()) {
                    // The key string is read as hex, e.g. "0a1F" becomes bytes 10, 31.
                    val encryptKey = hexStringToByteArray(decryptHexKey)
                    decryptWithMultipleMethods(encryptBytes, encryptKey)
                } else if (keyByteArray != null && keyByteArray!!.isNotEmpty()) {
                    decryptWithMultipleMethods(encryptBytes, keyByteArray!!)
                } else {
                    // With no key the downloaded bytes pass through unchanged.
                    Single.just(ByteBuffer.wrap(encryptBytes))
                }
            }
        }

    /**
     * 尝试多种方法解密图片
     */
    private fun decryptWithMultipleMethods(
        encryptedBytes: ByteArray,
        encryptKey: ByteArray
    ): Single<ByteBuffer> {
        // Tries AESUtils with a fixed IV, then AESCodec, keeping an output only if it has a
        // recognised image header; otherwise the input is returned as is. An exception from either
        // call, including a null result hitting !!, ends the chain as an error without trying the
        // next method.
        return try {
            // 先使用AESUtils解密（固定IV）
            val decryptedBytes =
                AESUtils.decrypt(
                    encryptedBytes,
                    encryptKey,
                    byteArrayOf(43, 126, 21, 22, 40, -82, -46, -90, -85, -9, 21, -120, 9, -49, 79, 60)
                )!!

            // 验证解密结果是否为有效图片数据
            if (isImageFormatValid(decryptedBytes)) {
                Single.just(ByteBuffer.wrap(decryptedBytes))
            } else {
                // 如果AESUtils解密失败，尝试AESCodec作为备选方案
                val backupDecrypted = AESCodec.decrypt(encryptedBytes, encryptKey)!!
                if (isImageFormatValid(backupDecrypted)) {
                    Single.just(ByteBuffer.wrap(backupDecrypted))
                } else {
                    // 如果都失败，返回原始字节（没有解密）
                    Single.just(ByteBuffer.wrap(encryptedBytes))
                }
            }
        } catch (e: Exception) {
            Single.error(e)
        }
    }

    /**
     * hex字符串转byte数组
     */
    private fun hexStringToByteArray(hexString: String): ByteArray {
        // Each character pair forms one byte, the first digit shifted left four bits plus the
        // second; the loop assumes an even length.
        val len = hexString.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            data[i / 2] =
                ((Character.digit(hexString[i], 16) shl 4) + Character.digit(
                    hexString[i + 1],
                    16
                )).toByte()
            i += 2
        }
        return data
    }

    /**
     * 验证解密后的数据是否为有效的图片格式
     */
    private fun isImageFormatValid(data: ByteArray): Boolean {
        // Only leading signature bytes are compared, so any data starting with one passes.
        if (data.isEmpty()) return false

        // 检查常见的图片文件头
        // JPEG: ff d8
        // PNG: 89 50 4e 47 0d 0a 1a 0a
        // BMP: 42 4d
        // GIF: 47 49 46 38 (for both GIF87a and GIF89a)
        // WEBP: 52 49 46 46 [size] 57 45 42 50

        // JPEG检查
        if (data.size >= 2 && data[0] == 0xff.toByte() && data[1] == 0xd8.toByte()) {
            return true
        }

        // PNG检查
        if (data.size >= 8 &&
            data[0] == 0x89.toByte() &&
            data[1] == 0x50.toByte() &&
            data[2] == 0x4e.toByte() &&
            data[3] == 0x47.toByte()
        ) {
            return true
        }

        // BMP检查
        if (data.size >= 2 && data[0] == 0x42.toByte() && data[1] == 0x4d.toByte()) {
            return true
        }

        // GIF检查
        if (data.size >= 3 &&
            data[0] == 0x47.toByte() &&  // G
            data[1] == 0x49.toByte() &&  // I
            data[2] == 0x46.toByte()     // F
        ) {
            return true
        }

        // WEBP检查
        if (data.size >= 4 &&
            data[0] == 0x52.toByte() && data[1] == 0x49.toByte() &&
            data[2] == 0x46.toByte() && data[3] == 0x46.toByte()
        ) {
            return true
        }

        return false
    }
}
