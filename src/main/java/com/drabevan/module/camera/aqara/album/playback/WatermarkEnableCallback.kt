package com.drabevan.module.camera.aqara.album.playback

/**
 * 水印处理启用回调
 *
 * @param fragment Fragment 引用
 */
internal class WatermarkEnableCallback(private val fragment: CompoundAlbumPlaybackTopFragment) : Function1<List<String>, Unit> {
    /**
     * The list is ignored; this always runs the watermark action with true.
     */
    override fun invoke(it: List<String>) {
        fragment.doWatermarkAction(true)
    }
}
