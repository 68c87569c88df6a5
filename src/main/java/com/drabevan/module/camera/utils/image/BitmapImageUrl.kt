/*
 * A Glide model and cache key identified by a URL and carrying an optional Bitmap; the URL's
 * bytes, computed once and cached, feed the disk cache digest.
 */
package com.drabevan.module.camera.utils.image

import android.graphics.Bitmap

import com.bumptech.glide.load.Key

import java.security.MessageDigest

class BitmapImageUrl(val url: String, val bitmap: Bitmap?) : Key {
    private var cacheKeyBytes: ByteArray = ByteArray(0)
    val cacheKey: String
        get() = url

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getCacheKeyBytes())
    }

    /**
     * Only the URL is compared; the bitmap plays no part in equality or hashing.
     */
    override fun equals(other: Any?): Boolean {
        if (other is BitmapImageUrl) {
            return cacheKey == other.cacheKey
        }
        return false
    }

    override fun hashCode(): Int = cacheKey.hashCode()

    private fun getCacheKeyBytes(): ByteArray {
        if (cacheKeyBytes.isEmpty()) {
            cacheKeyBytes = cacheKey.toByteArray(Key.CHARSET)
        }

        return cacheKeyBytes
    }
}
