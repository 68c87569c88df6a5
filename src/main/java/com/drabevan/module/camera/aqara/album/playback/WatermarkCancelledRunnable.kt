package com.drabevan.module.camera.aqara.album.playback

import com.evririo.aqara.common.ui.loading.LoadingDialog

public class WatermarkCancelledRunnable(fragment: CompoundAlbumPlaybackTopFragment) : Runnable {
    private val fragment: CompoundAlbumPlaybackTopFragment = fragment

    /**
     * Cancellation only dismisses the loading dialog and shows no message.
     */
    override fun run() {
        val loadingDialog: LoadingDialog? = fragment.initLoadingDialog()
        if (loadingDialog != null) {
            loadingDialog.dismiss()
        }
    }
}
