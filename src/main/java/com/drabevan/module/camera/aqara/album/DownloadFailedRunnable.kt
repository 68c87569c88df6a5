package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.R

/**
 * When run, reports a download failure through the fragment's error display.
 */
internal class DownloadFailedRunnable(private val fragment: AlbumPlayerContainerFragment) :
    Runnable {
    override fun run() {
        val str = fragment.getString(R.string.aqara_album_download_failed)
        fragment.showErrorInfo(str)
    }
}
