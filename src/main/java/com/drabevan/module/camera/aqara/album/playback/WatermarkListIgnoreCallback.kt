/*
 * A no-op callback over a non-null string list; every input is ignored.
 */
package com.drabevan.module.camera.aqara.album.playback

/**
 * 水印列表忽略回调（忽略所有输入）
 */
internal object WatermarkListIgnoreCallback : Function1<List<String>, Unit> {
    override fun invoke(it: List<String>) {}
}
