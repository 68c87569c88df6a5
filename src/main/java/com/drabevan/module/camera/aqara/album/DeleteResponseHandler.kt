/*
 * Handles the result of a delete request for one gallery item. On success it restores orientation,
 * dismisses the loading dialog, posts the deleted item on the "event_key_delete_video" bus and
 * leaves the screen. On error the dialog stays open showing a failure message. Responses that are
 * neither success nor error change nothing.
 */
package com.drabevan.module.camera.aqara.album

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.GallerySetData

// 删除结果回调
internal class DeleteResponseHandler(
    private val fragment: AlbumPlayerContainerFragment,
    private val data: GalleryData
) : Function1<ApiResponseWithJava<GallerySetData>, Unit> {
    override fun invoke(response: ApiResponseWithJava<GallerySetData>) {
        if (response.isSuccess) {
            //删除成功
            fragment.changeOrientation()
            fragment.initLoadingDialog()?.dismiss()
            LiveEventBus.get("event_key_delete_video", GalleryData::class.java).post(data)
            if (!fragment.isLandscape) {
                fragment.requireActivity().onBackPressed()
            } else {
                //横屏删除的时候，需要切回竖屏再退出
                MainLooperHelper.getInstance().runOnMainThread({
                    // This runs after 500 ms and presses back on whichever activity is on top at
                    // that moment, not on the fragment's own activity.
                    AppManager.getInstance().getTopActivity()?.onBackPressed()
                }, 500L)
            }
        } else if (response.isError) {
            //删除失败
            fragment.initLoadingDialog()?.setMessage(fragment.getString(R.string.common_operating_failed))
        }
    }
}
