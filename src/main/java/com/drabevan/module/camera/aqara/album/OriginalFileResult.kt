package com.drabevan.module.camera.aqara.album

import java.io.File

/**
 * Sends the unwatermarked file to download or share handling, depending on isDownload.
 */
internal fun onDownloadOriginalFileSuccess(
    fragment: AlbumPlayerContainerFragment,
    isDownload: Boolean,
    originalFile: File
) {
    if (isDownload) {
        // 下载功能 - 原始文件
        fragment.handleDownloadSuccess(originalFile)
    } else {
        // 分享功能 - 原始文件
        fragment.handleShareSuccess(originalFile)
    }
}
