/*
 * Describes an encrypted image for Glide as a URL plus the bytes of its decryption key.
 * getImageByteBuffer downloads the file through FaceApi and decrypts it. equals, hashCode and
 * updateDiskCacheKey let Glide tell models apart and cache their results.
 */
package com.drabevan.module.facemanager.image

import com.bumptech.glide.load.Key
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.base.IRepositoryManager
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.module.facemanager.model.api.FaceApi

import io.reactivex.Single

import java.nio.ByteBuffer
import java.security.MessageDigest

import retrofit2.HttpException

/**
 * 描述：加密图片数据可以根据url 构造key,但是需要额外载入IRepositoryManager
 *
 */
class EncryptImageUrl(val url: String, val decryptByteKey: ByteArray) : Key {
    /**
     * Obtained from the application context when the object is built, and used to create the
     * FaceApi service.
     */
    var mManager: IRepositoryManager = RepositoryUtils.repositoryManager(AppManager.getInstance().applicationContext)
    /**
     * An empty array means the key bytes are not computed yet, and getCacheKeyBytes fills it on
     * first use.
     */
    private var cacheKeyBytes: ByteArray = byteArrayOf()


    private fun getCacheKeyBytes(): ByteArray {
        if (cacheKeyBytes.isEmpty()) {
            cacheKeyBytes = cacheKey.toByteArray(Key.CHARSET)
        }
        return cacheKeyBytes
    }

    val cacheKey: String
        get() = url

    override fun equals(other: Any?): Boolean =
        other is EncryptImageUrl && url == other.url && decryptByteKey.contentEquals(other.decryptByteKey)

    /**
     * Combines the same fields that equals compares, using contentHashCode so that arrays with
     * equal bytes hash alike.
     */
    override fun hashCode(): Int = 31 * url.hashCode() + decryptByteKey.contentHashCode()

    fun getImageByteBuffer(): Single<ByteBuffer> {
        // defer postpones the blocking execute() until subscription, and a non-2xx response
        // becomes an HttpException.
        return Single.defer{
            val response = mManager.obtainRetrofitService(FaceApi::class.java)
                    .getEncryptImageFile("$url#url_ignore").execute()
            if (response.isSuccessful) {
                Single.just(response.body()!!.bytes())
            } else {
                Single.error(HttpException(response))
            }
        }.flatMap { content ->
            if (content.isNotEmpty()) {
                Single.just(ByteBuffer.wrap(
                    AESCodec.decrypt(
                        content,
                        decryptByteKey
                    )
                ))
            } else{
                // An empty body skips decryption and yields an empty buffer.
                Single.just(ByteBuffer.wrap(byteArrayOf()))
            }
        }
    }

    /**
     * Only the URL is digested, so instances with the same URL but different keys produce the same
     * disk cache key even though equals tells them apart.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getCacheKeyBytes())
    }


}
