/*
 * Starts one okdownload download for a theme pack and passes its lifecycle on to a caller's
 * DownloadListener. starTask checks its inputs and names the file after the pack's etag from
 * ThemeStyle. It then enqueues the task and returns it at once. An anonymous speed listener keeps
 * the total length from infoReady to turn byte offsets into percentages. It makes the file
 * writable when the task starts and read-only after a completed download.
 */
package com.drabevan.module.homeconfiguration.utils

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle
import java.io.File

class FileDownloadHelper private constructor(){

    /**
     * The private constructor is reached only through this companion, which gives it to
     * SingletonHolder as the factory.
     */
    companion object : SingletonHolder<FileDownloadHelper>({
        FileDownloadHelper()
    })

    fun starTask(
        url: String?,
        packName: String?,
        version: String?,
        filePath: String?,
        downloadListener: DownloadListener?
    ): DownloadTask? {
        // version may be null or empty. If url, packName or filePath is missing, the method logs,
        // returns null and never calls downloadListener.
        if (url.isNullOrEmpty() || packName.isNullOrEmpty() || filePath.isNullOrEmpty()){
            Logs.e("下载文件失败，pack:${packName}, url:${url}, filePath:${filePath}")
            return null
        }
        // The saved name comes from ThemeStyle's etag for this pack and version, not from the URL.
        val filename = ThemeStyle.getInstance().getPackEtag(packName, version)
        val item = File(filePath)
        val itemTask = DownloadTask.Builder(url, item)
            .setFilename(filename)
            .setMinIntervalMillisCallbackProcess(30)
            .setPassIfAlreadyCompleted(false)
            .build()
        itemTask.enqueue(object : DownloadListener4WithSpeed() {
            // Stays 0 until infoReady runs, so early progress reports 0.
            var totalLength = 0L

            override fun taskStart(task: DownloadTask) {
                downloadListener?.start()
                // Owner-only write access, so a file left read-only by an earlier success can be
                // overwritten.
                itemTask.file?.setWritable(true, true)
            }

            override fun progressBlock(
                task: DownloadTask,
                blockIndex: Int,
                currentBlockOffset: Long,
                blockSpeed: SpeedCalculator
            ) {

            }

            override fun progress(
                task: DownloadTask,
                currentOffset: Long,
                taskSpeed: SpeedCalculator
            ) {
                // percentage of the total length reported by infoReady
                var progress = 0L
                if (totalLength > 0){
                    // Integer math truncates: 512000 of 2048000 bytes gives 25.
                    progress = currentOffset*100/totalLength
                }
                downloadListener?.progress(progress.toFloat())
            }

            override fun taskEnd(
                task: DownloadTask,
                cause: EndCause,
                realCause: Exception?,
                taskSpeed: SpeedCalculator
            ) {
                // Any cause other than COMPLETED goes to failed, and realCause may be null.
                if (cause == EndCause.COMPLETED) {
                    downloadListener?.end()
                    task.file?.setReadOnly()
                }else{
                    downloadListener?.failed(realCause)
                }
            }

            override fun infoReady(
                task: DownloadTask,
                info: BreakpointInfo,
                fromBreakpoint: Boolean,
                model: Listener4SpeedAssistExtend.Listener4SpeedModel
            ) {
                totalLength = info.totalLength
            }

            override fun connectStart(
                task: DownloadTask,
                blockIndex: Int,
                requestHeaderFields: MutableMap<String, MutableList<String>>
            ) {

            }

            override fun connectEnd(
                task: DownloadTask,
                blockIndex: Int,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>
            ) {

            }

            override fun blockEnd(
                task: DownloadTask,
                blockIndex: Int,
                info: BlockInfo?,
                blockSpeed: SpeedCalculator
            ) {
            }
        })
        // Returned right after enqueue; the download runs asynchronously and the callbacks arrive
        // later.
        return itemTask
    }
}
