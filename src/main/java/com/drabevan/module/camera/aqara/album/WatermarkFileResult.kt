package com.drabevan.module.camera.aqara.album

import java.io.File

/**
 * Same routing as onDownloadOriginalFileSuccess, but for the watermarked file.
 */
internal fun onDownloadWatermarkFileSuccess(
    fragment: AlbumPlayerContainerFragment,
    isDownload: Boolean,
    watermarkFile: File
) {
    if (isDownload) {
        // 下载功能 - 水印文件
        fragment.handleDownloadSuccess(watermarkFile)
    } else {
        // 分享功能 - 水印文件
        fragment.handleShareSuccess(watermarkFile)
    }
}
