/*
 * Glide runs transform and keeps the result at the input bitmap's own size, ignoring outWidth and
 * outHeight. equals, hashCode and the disk cache key all include padding, so pictures drawn with
 * different paddings are cached apart and ones with the same padding are shared.
 */
package com.drabevan.module.camera.widget.eventruler

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that draws the picture [padding] pixels inside its own size, leaving a transparent border (the
 * event icons' inset round pictures).
 */
class PaddingTransformation(private val padding: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A zero or negative padding returns the input unchanged, with no pooled bitmap taken.
        if (padding <= 0) return toTransform
        val width = toTransform.width
        val height = toTransform.height
        // A bitmap taken from the pool can still hold old pixels, so it is cleared to transparent
        // before drawing.
        val result = pool.get(width, height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        result.eraseColor(0)
        // Example: a 100x100 picture with padding 10 draws into (10,10,90,90). With padding 60,
        // the right edge would be 40, so it is raised to 61 and the rectangle stays at least one
        // pixel wide.
        val inner = Rect(padding, padding, (width - padding).coerceAtLeast(padding + 1), (height - padding).coerceAtLeast(padding + 1))
        Canvas(result).drawBitmap(toTransform, null, inner, null)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$padding".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is PaddingTransformation && other.padding == padding

    override fun hashCode(): Int = ID.hashCode() * 31 + padding

    private companion object {
        const val ID = "com.drabevan.module.camera.widget.eventruler.PaddingTransformation"
    }
}
