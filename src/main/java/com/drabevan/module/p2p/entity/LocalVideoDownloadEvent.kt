/*
 * A mutable holder for one local video download update, carrying a state code, progress,
 * timestamps and a file path, plus a fixed string key for the event.
 */
package com.drabevan.module.p2p.entity

/**
 * 本地视频下载状态/进度回调事件
 */
data class LocalVideoDownloadEvent(
    var event: Int = 0,
    var did: String? = null,
    var progress: Int = 0,
    var requestTimestamp: Long = 0,
    var realTimestamp: Long = 0,
    var filePath: String? = null
){
    companion object{
        const val LOCAL_VIDEO_DOWNLOAD_EVENT = "local_video_download_event"
    }
}
