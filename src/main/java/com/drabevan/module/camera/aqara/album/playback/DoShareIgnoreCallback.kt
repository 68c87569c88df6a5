/*
 * A share callback that discards its string list, null included, doing nothing.
 */
package com.drabevan.module.camera.aqara.album.playback

/**
 * 分享文件忽略回调
 */
internal object DoShareIgnoreCallback : Function1<List<String>?, Unit> {
    override fun invoke(list: List<String>?) {}
}
