package com.drabevan.module.camera.aqara.album.playback

import com.evririo.aqara.common.ui.loading.LoadingDialog

public final class WatermarkErrorRunnable(fragment: CompoundAlbumPlaybackTopFragment, isDownload: Boolean) : Runnable {
    private val fragment: CompoundAlbumPlaybackTopFragment = fragment
    private val isDownload: Boolean = isDownload

    override public fun run() {
        val loadingDialog: LoadingDialog? = fragment.initLoadingDialog()
        if (loadingDialog != null) {
            loadingDialog.dismiss()
        }
        // isDownload selects the save-failure text, otherwise the share-failure text. The dialog
        // is dismissed before the error appears.
        val msg: Int = if (isDownload) com.drabevan.module.camera.R.string.cmc____save_fail else com.drabevan.module.camera.R.string.cmc____share_fail
        fragment.showErrorInfo(-1, fragment.getString(msg))
    }
}
