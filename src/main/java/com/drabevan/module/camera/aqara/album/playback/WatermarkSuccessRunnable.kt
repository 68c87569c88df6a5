package com.drabevan.module.camera.aqara.album.playback

import java.io.File

public class WatermarkSuccessRunnable(isDownload: Boolean, fragment: CompoundAlbumPlaybackTopFragment, outputFile: File?) : Runnable {
    private val fragment: CompoundAlbumPlaybackTopFragment = fragment
    private val outputFile: File? = outputFile
    private val isDownload: Boolean = isDownload

    override fun run() {
        // isDownload selects the download handler, otherwise the share handler. outputFile may be
        // null and is passed on unchanged.
        if (isDownload) {
            fragment.handleDownloadSuccess(outputFile)
        } else {
            fragment.handleShareSuccess(outputFile)
        }
    }
}
