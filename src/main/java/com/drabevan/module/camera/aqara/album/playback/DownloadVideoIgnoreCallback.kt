/*
 * A no-op callback taking a nullable string list; every input is discarded.
 */
package com.drabevan.module.camera.aqara.album.playback

/**
 * 视频下载不处理回调
 */
internal object DownloadVideoIgnoreCallback : Function1<List<String>?, Unit> {
    override fun invoke(list: List<String>?) {}
}
