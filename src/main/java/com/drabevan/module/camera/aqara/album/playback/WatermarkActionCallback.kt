package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.external.utils.log.Logs
import java.io.File

/**
 * 水印操作结果回调
 *
 * @param watermarkEnabled 水印是否启用
 * @param fragment Fragment 引用
 * @param originalFile 原始文件
 * @param isDownload 是否为下载操作
 */
internal class WatermarkActionCallback(
    private val watermarkEnabled: Boolean,
    private val fragment: CompoundAlbumPlaybackTopFragment,
    private val originalFile: File,
    private val isDownload: Boolean
) : Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        // On -2 the file is either watermarked or handed straight to the download or share success
        // handler. On -1 an error is shown. Null and other values are ignored.
        when (integer) {
            -2 -> {
                if (watermarkEnabled) {
                    fragment.startWatermarkTranscode(originalFile, isDownload)
                } else {
                    Logs.d("WatermarkAction", "水印功能未开启，使用原始文件")
                    if (isDownload) {
                        fragment.handleDownloadSuccess(originalFile)
                    } else {
                        fragment.handleShareSuccess(originalFile)
                    }
                }
            }

            -1 -> {
                val string = fragment.getString(2132024837)
                fragment.showErrorInfo(-1, string)
            }
        }
    }
}
