package com.drabevan.sdk.device.function.matter.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object ImageUtils {

    /** A QR code of the text, black on white, width x height (at least 1), with the given encode hints. */
    fun createQRImage(content: String, width: Int, height: Int, hints: Map<EncodeHintType, Any>?): Bitmap {
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints ?: mapOf(EncodeHintType.MARGIN to 0))
        val pixels = IntArray(w * h) { if (matrix[it % w, it / w]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, w, 0, 0, w, h) }
    }

    /** What the view shows, drawn into a bitmap of its size. */
    fun getBitmapFromView(view: View): Bitmap =
        Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also {
            view.draw(Canvas(it))
        }
}
