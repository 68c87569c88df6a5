package com.drabevan.module.camera.aqara.album.playback

import com.evririo.aqara.common.ui.loading.LoadingDialog

public class WatermarkProgressRunnable(fragment: CompoundAlbumPlaybackTopFragment, progress: Int) : Runnable {
    private val fragment: CompoundAlbumPlaybackTopFragment = fragment
    private val progress: Int = progress

    override fun run() {
        val loadingDialog: LoadingDialog? = fragment.initLoadingDialog()
        if (loadingDialog != null) {
            // Shows progress as a percent string, for example 42 becomes "42%". The value is not
            // range-checked.
            loadingDialog.setProgressText(progress.toString() + "%")
        }
    }
}
