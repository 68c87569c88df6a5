package com.drabevan.module.player.transcoder

import java.io.File

/** What a transcode reports to its caller, in order: start, progress, then success, error or cancel. */
interface VideoTranscoderCallback {
    fun onStart()

    fun onProgress(progress: Int, processedFrames: Long, totalFrames: Long)

    fun onSuccess(outputFile: File)

    fun onError(error: String, throwable: Throwable?)

    fun onCancelled()
}
