/*
 * A Boolean callback that accepts any value, null included, and does nothing.
 */
package com.drabevan.module.camera.aqara.album.playback

/**
 * Boolean 类型忽略回调（忽略所有输入）
 */
internal object BooleanIgnoreCallback : Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {}
}
