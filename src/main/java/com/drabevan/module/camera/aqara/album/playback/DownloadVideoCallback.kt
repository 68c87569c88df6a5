/*
 * Handles each status code from a video download. Two codes show a failure message on the
 * fragment's loading dialog. Another shows success, saves the file locally and broadcasts the
 * download. The fragment supplies the dialog, view model and current item, and getString needs the
 * fragment to be attached.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.event.GalleryDownloadSuccessEvent
import org.greenrobot.eventbus.EventBus

/**
 * 视频下载结果回调
 *
 * @param fragment Fragment 引用
 * @param data Gallery 数据
 */
internal class DownloadVideoCallback(
    private val fragment: CompoundAlbumPlaybackTopFragment,
    private val data: GalleryData
) : Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        // Only -3, -2 and -1 act, and null or any other value does nothing. -3 and -1 show the
        // same failure text, and it is skipped when mLoadingDialog is null.
        when (integer) {
            -3 -> fragment.mLoadingDialog?.showFailureWithText(fragment.getString(R.string.download_failed))
            -2 -> {
                val string = fragment.getString(2132024838)
                fragment.showLoadingSuccess(string)
                // The third argument is true only when the downloaded item's path equals the path
                // of the item currently shown.
                fragment.saveToLocal(
                    fragment.albumViewModel.did,
                    data,
                    (data.path == fragment.mCurData?.path)
                )
                // This is posted only after the save call, so any subscriber hears of the download
                // once saving has been requested.
                EventBus.getDefault().post(GalleryDownloadSuccessEvent(data))
            }

            -1 -> fragment.mLoadingDialog?.showFailureWithText(fragment.getString(R.string.download_failed))
        }
    }
}
