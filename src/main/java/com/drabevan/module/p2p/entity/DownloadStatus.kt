/*
 * Integer codes for the state of a video download, from downloading or waiting through paused,
 * failed, failed without a file, and finished.
 */
package com.drabevan.module.p2p.entity

class DownloadStatus {
    companion object {
        /**
         * 视频正在下载
         */
        const val DOWNLOADING = 1
        /**
         * 视频资等待下载
         */
        const val WAITING = 2
        /**
         * 视频暂停下载
         */
        const val PAUSED = 3
        /**
         * 视频下载失败
         */
        const val FAILED = 4

        const val FAILED_NO_FILE = 5
        const val FINISHED = 6
    }
}
