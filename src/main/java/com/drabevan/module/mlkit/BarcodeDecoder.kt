package com.drabevan.module.mlkit

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.FrameMetadata
import com.king.camera.scan.analyze.Analyzer

/**
 * Decodes the codes in a still picture (a chosen photo or bitmap) with the zxing reader; found codes come back
 * as ML Kit barcodes, a picture without one as a failure.
 */
object BarcodeDecoder {

    fun decode(image: InputImage, listener: Analyzer.OnAnalyzeListener<List<Barcode>>, vararg formats: Int) {
        val bitmap = image.bitmapInternal
        if (bitmap == null) {
            listener.onFailure(IllegalArgumentException("no picture to decode"))
            return
        }
        try {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val reader = MultiFormatReader().apply {
                setHints(mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.POSSIBLE_FORMATS to zxingFormats(formats)))
            }
            val found = reader.decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
            val corners = found.resultPoints.map { Point(it.x.toInt(), it.y.toInt()) }.toTypedArray()
            val barcode = Barcode(ZxingSource(found.text, found.rawBytes, mlkitFormat(found.barcodeFormat), corners))
            listener.onSuccess(
                AnalyzeResult(ByteArray(0), 17, FrameMetadata(image.width, image.height, image.rotationDegrees), listOf(barcode))
            )
        } catch (e: NotFoundException) {
            listener.onFailure(e)
        }
    }

    private fun zxingFormats(formats: IntArray): List<BarcodeFormat> =
        if (formats.isEmpty() || Barcode.FORMAT_ALL_FORMATS in formats) BarcodeFormat.values().toList()
        else formats.toList().mapNotNull { FORMATS[it] }

    private fun mlkitFormat(format: BarcodeFormat): Int =
        FORMATS.entries.firstOrNull { it.value == format }?.key ?: Barcode.FORMAT_UNKNOWN

    private val FORMATS = mapOf(
        Barcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE,
        Barcode.FORMAT_CODE_128 to BarcodeFormat.CODE_128,
        Barcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13,
        Barcode.FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX
    )

    private class ZxingSource(
        private val text: String,
        private val bytes: ByteArray?,
        private val format: Int,
        private val corners: Array<Point>
    ) : BarcodeSource {
        override fun getFormat() = format
        override fun getValueType() = Barcode.TYPE_TEXT
        override fun getBoundingBox(): Rect? = if (corners.isEmpty()) null else Rect(
            corners.minOf { it.x }, corners.minOf { it.y }, corners.maxOf { it.x }, corners.maxOf { it.y }
        )
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue() = text
        override fun getRawValue() = text
        override fun getRawBytes() = bytes
        override fun getCornerPoints() = corners
    }
}
