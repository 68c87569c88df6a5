/*
 * Chooses which video file to pass to the download or share handler for one gallery item, adding a
 * watermark only when the device's setting has it on. It builds the cached path of the original
 * video and hands that file over at once when watermarking is off. Otherwise it reuses an existing
 * watermarked copy, or starts a transcode that writes one and reports back through callbacks. UI
 * work runs on the main thread: through withContext in the suspend body and through runOnUiThread
 * inside the callbacks.
 */
package com.drabevan.module.camera.aqara.album

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.player.transcoder.TranscodeConfig
import com.drabevan.module.player.transcoder.TranscodeHelper
import com.drabevan.module.player.transcoder.VideoTranscoderCallback
import com.drabevan.module.player.transcoder.VideoTranscoderManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理水印相关操作（下载或分享）
 */
private suspend fun AlbumPlayerContainerFragment.doWatermarkWork(data: GalleryData, isDownload: Boolean) {
    try {
        val did = albumViewModel.did
        // Called inside the try, so an exception from this check ends in the catch block with the
        // same error message as a failed transcode.
        val isWatermarkEnabled = checkWatermarkEnabled(did)
         
            // 获取原始文件
            val originalPath = albumViewModel.awsManager.buildCachePath(applicationContext, data.path, data.videoName)
            val originalFile = File(originalPath)
            
            if (!isWatermarkEnabled) {
                // 水印功能未开启，直接使用原始文件
                Logs.d("WatermarkAction", "水印功能未开启，使用原始文件")
                withContext(Dispatchers.Main) {
                    if (isDownload) {
                        handleDownloadSuccess(originalFile)
                    } else {
                        handleShareSuccess(originalFile)
                    }
                }
                return
            }
            
        val transcodeHelper = TranscodeHelper

            // The exists check below treats any file already at this target path as a finished
            // watermarked copy and skips transcoding.
            val transcodeFile = with(transcodeHelper) { originalFile.getWatermarkFile() }
            // 若已存在，直接返回
            if (transcodeFile.exists()) {
                Logs.d("WatermarkAction", "水印文件已存在: ${transcodeFile.absolutePath}")
                withContext(Dispatchers.Main) {
                    if (isDownload) {
                        handleDownloadSuccess(transcodeFile)
                    } else {
                        handleShareSuccess(transcodeFile)
                    }
                }
                return
            } 
            // 启动转码任务
            val watermark = transcodeHelper.loadWatermarkFromResource(requireContext(), com.drabevan.module.camera.R.drawable.camera_watermark)
            // Arguments are positional: source, target, the loaded watermark, then three float
            // values passed unchanged to the transcoder.
            val config = TranscodeConfig(
                originalFile,
                transcodeFile,
                watermark,
                0.95f,
                0.95f,
                1.0f
            )

            // The spinner is shown before the transcode starts so that onProgress has a dialog to
            // switch over to a percentage view.
            withContext(Dispatchers.Main) {
                initLoadingDialog()?.showSpinOnly()
            }
            
            // 启动转码
            VideoTranscoderManager.getInstance().startTranscode(config, object : VideoTranscoderCallback {
                override fun onStart() {}

                override fun onProgress(progress: Int, processedFrames: Long, totalFrames: Long) {
                    // Every callback switches to the UI thread through runOnUiThread.
                    // A callback that fires after the fragment is detached is skipped.
                    activity?.runOnUiThread {
                        // A progress of 42 shows the text "42%" and sets the bar value to 42.
                        initLoadingDialog()?.showProgress("$progress%", progress)
                    }
                }
                
                override fun onSuccess(outputFile: File) {
                    activity?.runOnUiThread {
                        if (isDownload) {
                            handleDownloadSuccess(outputFile)
                        } else {
                            handleShareSuccess(outputFile)
                        }
                    }
                }
                
                override fun onError(error: String, throwable: Throwable?) {
                    activity?.runOnUiThread {
                        // getString needs the fragment attached to a context, so an error reported
                        // after detaching is neither shown nor logged.
                        if (!isAdded) return@runOnUiThread
                        val errorMsg = if (isDownload) getString(com.drabevan.module.camera.R.string.AA1814) else getString(com.drabevan.module.camera.R.string.AA0742)
                        showErrorInfo(errorMsg)
                        Logs.e("WatermarkAction", "${if (isDownload) "下载" else "分享"}转码失败: $error", throwable)
                    }
                }
                
                // Cancelling only closes the dialog; neither handler runs and no message is shown.
                override fun onCancelled() {
                    activity?.runOnUiThread {
                        initLoadingDialog()?.dismiss()
                    }
                }
            })
            
       
    } catch (e: Exception) {
        // Switches to the main thread because the exception may have been thrown on whichever
        // dispatcher called this function.
        withContext(Dispatchers.Main) {
            val errorMsg = if (isDownload) getString(com.drabevan.module.camera.R.string.AA1814) else getString(com.drabevan.module.camera.R.string.AA0742)
            showErrorInfo(errorMsg)
            Logs.e("WatermarkAction", "${if (isDownload) "下载" else "分享"}水印视频异常", e)
        }
    } 
}
