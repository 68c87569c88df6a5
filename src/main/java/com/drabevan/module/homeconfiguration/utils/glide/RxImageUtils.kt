package com.drabevan.module.homeconfiguration.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Bitmap helpers of the home cards and panels: view captures, scaling, clipping, tinting, a watermark
 * and saving a thumbnail.
 */
object RxImageUtils {

    /** The view as drawn now (a blank 1x1 bitmap for no view or a view not laid out yet). */
    @JvmStatic
    fun captureView(view: View?): Bitmap = captureViewArea(view, view?.width ?: 0, view?.height ?: 0)

    /** The top-left width x height of the view as drawn now. */
    @JvmStatic
    fun captureViewArea(view: View?, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view?.draw(Canvas(bitmap))
        return bitmap
    }

    /** A copy of the bitmap with the color laid over it (its alpha kept). */
    @JvmStatic
    fun tintBitmap(color: Int, bitmap: Bitmap): Bitmap {
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP) }
        Canvas(out).drawBitmap(bitmap, 0f, 0f, paint)
        return out
    }

    /** The bitmap scaled by the factors; the source is recycled when asked. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, scaleWidth: Float, scaleHeight: Float, recycle: Boolean): Bitmap {
        val matrix = Matrix().apply { setScale(scaleWidth, scaleHeight) }
        val out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (recycle && out != bitmap) bitmap.recycle()
        return out
    }

    /** The bitmap scaled by the factors. */
    @JvmStatic
    fun scale(bitmap: Bitmap, scaleWidth: Float, scaleHeight: Float): Bitmap =
        scaleBitmap(bitmap, scaleWidth, scaleHeight, false)

    /** The bitmap scaled to width x height pixels. */
    @JvmStatic
    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)

    /** The width x height area of the bitmap at (x, y). */
    @JvmStatic
    fun clip(bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(bitmap, x, y, width.coerceAtMost(bitmap.width - x), height.coerceAtMost(bitmap.height - y))

    /** A copy of src with the watermark drawn at (x, y); opacity 1 draws it opaque, 0 not at all. */
    @JvmStatic
    fun addImageWatermark(src: Bitmap, watermark: Bitmap, x: Int, y: Int, opacity: Int): Bitmap {
        val out = src.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { alpha = (255 * opacity).coerceIn(0, 255) }
        Canvas(out).drawBitmap(watermark, x.toFloat(), y.toFloat(), paint)
        return out
    }

    /** Writes the bitmap as PNG to the path (its folders made) and returns the file. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String): File {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The bitmap scaled by the factors, the source kept. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, scaleWidth: Float, scaleHeight: Float): Bitmap =
        scaleBitmap(bitmap, scaleWidth, scaleHeight, false)

    /** The bitmap scaled to width x height pixels. */
    @JvmStatic
    fun scaleToSize(bitmap: Bitmap, width: Int, height: Int): Bitmap = scale(bitmap, width, height)

    /** The width x height area of the bitmap at (x, y). */
    @JvmStatic
    fun clipBitmap(bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap = clip(bitmap, x, y, width, height)

    /** The image at the URL, or null when it cannot be read. */
    @JvmStatic
    fun getBitmapFromUrl(url: String): Bitmap? =
        runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()

    /**
     * The bitmap scaled by scale and blurred: each pixel becomes the mean of the (2 radius + 1)
     * square around it (a box blur, rows then columns).
     */
    @JvmStatic
    fun blurBitmap(context: Context, bitmap: Bitmap, scale: Float, radius: Int): Bitmap {
        val small = scaleBitmap(bitmap, scale, scale, false).copy(Bitmap.Config.ARGB_8888, true)
        val w = small.width
        val h = small.height
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        boxBlur(pixels, w, h, radius, true)
        boxBlur(pixels, w, h, radius, false)
        small.setPixels(pixels, 0, w, 0, 0, w, h)
        return small
    }

    private fun boxBlur(pixels: IntArray, w: Int, h: Int, radius: Int, rows: Boolean) {
        if (radius <= 0) return
        val lines = if (rows) h else w
        val length = if (rows) w else h
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[if (rows) l * w + i else i * w + l]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (k in (i - radius).coerceAtLeast(0)..(i + radius).coerceAtMost(length - 1)) {
                    val c = line[k]
                    a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; n++
                }
                pixels[if (rows) l * w + i else i * w + l] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
