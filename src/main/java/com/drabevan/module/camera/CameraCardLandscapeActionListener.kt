/*
 * Card callbacks for the landscape case, like the portrait listener. On phones, a detail request
 * also turns on orientation locking and landscape display on the entity. Offline help opens the
 * device-offline page with this card's id and model.
 */
package com.drabevan.module.camera

import android.view.View
import com.drabevan.api.camera.CameraEntity
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.router.LumiRouterManager

/**
 * 卡片横屏时的跳转行为回调
 *
 * @desc 区分手机、平板
 */
class CameraCardLandscapeActionListener(private val cameraCardEntity: CameraListRespondEntityItem) :
    AqaraCameraCardView.ActionListener {
    override fun onGoToCameraConfigPage() {
    }

    override fun onGoToDetailPage(cameraEntity: CameraEntity?): Boolean {
        if (LumiRouterManager.instance.isTablet) {
            cameraEntity?.cameraMainPagePath = "/app/PadBaseDialogContainer"
        } else {
            cameraEntity?.cameraMainPagePath = "/lm_camera/AQARA_CAMERA_ACTIVITY"
            // Phone branch only: tablet entities keep whatever orientation flags they already had,
            // since that branch sets just the path.
            cameraEntity?.isLockOrientation = true
            //仅手机需要支持横竖屏
            cameraEntity?.isShowLandscape = true //直接横屏打开直播页
        }
        return false
    }

    override fun onGoToOfflineHelpPage() {
        JumpToPageUtil.jumpToDeviceOfflinePage(
            cameraCardEntity.deviceId,
            cameraCardEntity.deviceModel
        )
    }

    override fun onLongClick(view: View?): Boolean {
        return false
    }
}
