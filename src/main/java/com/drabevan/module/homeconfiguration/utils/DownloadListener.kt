package com.drabevan.module.homeconfiguration.utils

/**
 * The stages of one file download (FileDownloadHelper): started, progress in percent (0-100), finished, or
 * failed with its cause (which may be null).
 */
interface DownloadListener {
    fun start()
    fun progress(progress: Float)
    fun end()
    fun failed(e: Exception?)
}
