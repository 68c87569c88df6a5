package com.drabevan.module.camera.aqara.album.playback

/**
 * 全屏状态更新回调
 *
 * @param fragment Fragment 引用
 */
internal class UpdateFullScreenStateCallback(private val fragment: CompoundAlbumPlaybackTopFragment) : Function1<Boolean, Unit> {
    /**
     * Passes the flag unchanged to the fragment's full-screen state.
     */
    override fun invoke(z: Boolean) {
        fragment.updateFullScreenState(z)
    }
}
