/*
 * Card action callbacks that set the camera entity's main page path by device type when the detail
 * page is requested, and open the device-offline page with the item's id and model.
 */
package com.drabevan.module.camera

import android.view.View
import com.drabevan.api.camera.CameraEntity
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.router.LumiRouterManager

/**
 * 相机卡片的跳转行为回调
 */
class CameraCardAdapterActionListener(private val item: CameraListRespondEntityItem) :
    AqaraCameraCardView.ActionListener {
    override fun onGoToCameraConfigPage() {
    }

    override fun onGoToDetailPage(cameraEntity: CameraEntity?): Boolean {
        // Tablets get a dialog-container route and phones an activity route; a null entity leaves
        // nothing set.
        if (LumiRouterManager.instance.isTablet) {
            cameraEntity?.cameraMainPagePath = "/app/PadBaseDialogContainer"
        } else {
            //APP放到Activity打开
            cameraEntity?.cameraMainPagePath = "/lm_camera/AQARA_CAMERA_ACTIVITY"
        }
        // The method only changes the entity and returns false in every case.
        return false
    }

    override fun onGoToOfflineHelpPage() {
        JumpToPageUtil.jumpToDeviceOfflinePage(
            item.deviceId,
            item.deviceModel
        )
    }

    override fun onLongClick(view: View?): Boolean {
        return false
    }
}
