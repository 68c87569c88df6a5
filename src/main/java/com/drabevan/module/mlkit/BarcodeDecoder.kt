package com.drabevan.module.mlkit

import android.graphics.ImageFormat
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.FrameMetadata
import com.king.camera.scan.analyze.Analyzer

/**
 * Decodes the codes in a still picture (a chosen photo or bitmap) with the barcode scanner's client, limited to
 * [formats] when given; a picture without a code is a failure.
 */
object BarcodeDecoder {

    fun decode(image: InputImage, listener: Analyzer.OnAnalyzeListener<List<Barcode>>, vararg formats: Int) {
        val scanner = if (formats.isEmpty()) BarcodeScanning.getClient() else BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(formats[0], *formats.copyOfRange(1, formats.size)).build()
        )
        scanner.process(image)
            .addOnSuccessListener { codes ->
                if (codes.isEmpty()) listener.onFailure(null)
                else listener.onSuccess(AnalyzeResult(ByteArray(0), ImageFormat.NV21, FrameMetadata(image.width, image.height, image.rotationDegrees), codes))
            }
            .addOnFailureListener { listener.onFailure(it) }
            .addOnCompleteListener { scanner.close() }
    }
}
