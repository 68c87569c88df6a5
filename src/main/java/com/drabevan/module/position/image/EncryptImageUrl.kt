/*
 * Serves as a Glide model and cache key for an image whose downloaded bytes are encrypted. The
 * download runs lazily as a Single, goes through the repository's Retrofit PositionApi service,
 * and the bytes are decrypted with the instance's key.
 */
package com.drabevan.module.position.image

import com.bumptech.glide.load.Key
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.base.IRepositoryManager
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.module.position.model.api.PositionApi
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide model for an encrypted image; the url serves as cache key and the
 * downloaded bytes are decrypted with [decryptByteKey].
 */
class EncryptImageUrl(val url: String, val decryptByteKey: ByteArray) : Key {
    /**
     * Taken once at construction from the application context held by AppManager.
     */
    var mManager: IRepositoryManager = RepositoryUtils.repositoryManager(AppManager.instance.applicationContext)

    /**
     * Filled on first use by getCacheKeyBytes, so the url is only encoded once.
     */
    private var cacheKeyBytes = ByteArray(0)

    private fun getCacheKeyBytes(): ByteArray {
        if (this.cacheKeyBytes.isEmpty()) {
            val cacheKey = getCacheKey()
            cacheKeyBytes = cacheKey.toByteArray(Key.CHARSET)
        }
        return cacheKeyBytes
    }

    fun getCacheKey() = url

    /**
     * In-memory equality compares both the url and the key bytes by content, not by array
     * identity.
     */
    override fun equals(other: Any?): Boolean =
        other is EncryptImageUrl && url == other.url && decryptByteKey.contentEquals(other.decryptByteKey)

    override fun hashCode(): Int = 31 * url.hashCode() + decryptByteKey.contentHashCode()

    fun getImageByteBuffer(): Single<ByteBuffer> {
        return Single
            .defer {
                val execute: Response<ResponseBody> = mManager.obtainRetrofitService(PositionApi::class.java)
                    .getEncryptImageFile(url + "#url_ignore")
                    .execute()
                if (execute.isSuccessful) {
                    Single.just(execute.body()!!.bytes())
                } else {
                    // Any non-2xx response becomes an HttpException error rather than an empty
                    // result.
                    Single.error(HttpException(execute))
                }
            }
            .flatMap {
                // An empty body skips decryption and yields an empty buffer; any other body is
                // decrypted with AESCodec.
                val data = if (it.isEmpty()) {
                    Single.just(ByteBuffer.wrap(byteArrayOf()))
                } else {
                    val decrypt = AESCodec.decryptByteArray(it, this.decryptByteKey)
                    Single.just(ByteBuffer.wrap(decrypt))
                }
                data
            }
    }

    /**
     * Only the url goes into the disk cache key; the decryption key does not.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getCacheKeyBytes())
    }
}
