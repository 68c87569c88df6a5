package com.solvevio.opencv.core

import android.content.Context
import java.io.File

/**
 * Collects the shots of one camera's panorama sweep and stitches them with [PanoramaStitcher] into the camera's
 * panorama file (files/panorama/<did>/panorama_finish.jpg, the picture the camera's panorama dialog shows).
 */
class LMPanoramaStitcherHelper(private val did: String, private val context: Context) {

    /** A stitch's outcome: [IStitcherConfig] code and, on success, the picture's path (else the reason). */
    data class StitchingResult(val result: Int, val message: String)

    private var stitcher: IStitcher? = null
    private val imagePaths = mutableListOf<String>()

    val outputPath: String
        get() = File(File(File(context.filesDir, "panorama"), did), IStitcherConfig.DEFAULT_OUTPUT_NAME).path

    fun create() {
        if (stitcher == null) stitcher = PanoramaStitcher()
    }

    /** Forgets the shots collected so far. */
    fun reset() {
        imagePaths.clear()
    }

    /** Adds a shot; false when the file is missing. */
    fun addImagePath(path: String?): Boolean {
        if (path == null || !File(path).isFile) return false
        imagePaths.add(path)
        return true
    }

    fun getStitchingResult(): StitchingResult {
        val current = stitcher ?: return StitchingResult(IStitcherConfig.ERROR_NOT_READY, "stitcher not created")
        File(outputPath).parentFile?.mkdirs()
        val result = current.stitchImageList(ArrayList(imagePaths), outputPath)
        return StitchingResult(result, if (result == IStitcherConfig.RESULT_OK) outputPath else current.getResultMessage(result))
    }

    fun release() {
        stitcher?.release()
        stitcher = null
        imagePaths.clear()
    }
}
