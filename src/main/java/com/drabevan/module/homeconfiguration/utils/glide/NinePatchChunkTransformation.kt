/*
 * Glide bitmap transformation that reads a bitmap's nine-patch chunk and returns the bitmap it
 * received. Equality, hash code and disk cache key all derive from one fixed ID string, so Glide
 * treats every instance as the same transformation.
 */
package com.drabevan.module.homeconfiguration.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.drawable.NinePatchDrawable
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

class NinePatchChunkTransformation(val context: Context) : BitmapTransformation() {
    private val STRING_CHARSET_NAME: String = "UTF-8"
    private val ID: String = "com.drabevan.module.homeconfiguration.NinePatchChunkTransformation"
    private val CHARSET: Charset = Charset.forName(STRING_CHARSET_NAME)
    private val ID_BYTES: ByteArray = ID.toByteArray(CHARSET)

    /**
     * Any two instances are equal whatever their context, which matches hashCode being taken from
     * the ID alone.
     */
    override fun equals(other: Any?): Boolean {
        return other is NinePatchChunkTransformation
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    /**
     * outWidth and outHeight are not read, and the bitmap passed in is the one returned.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        var t = toTransform
        val chunk = t.ninePatchChunk
        if (NinePatch.isNinePatchChunk(chunk)) {
            val ninepatch = NinePatchDrawable(
                context.resources, toTransform,
                chunk, NinePatchChunk.deserialize(chunk)?.mPaddings, null
            );
        }

        return t
    }

    /**
     * The key is the UTF-8 bytes of ID, so results cached under this transformation are shared by
     * every instance.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

}
