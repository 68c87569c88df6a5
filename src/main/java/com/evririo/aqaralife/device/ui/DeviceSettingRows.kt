package com.evririo.aqaralife.device.ui

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.position.ISupportPosition
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.setting.detection.DetectionSettingIds
import com.drabevan.module.camera.setting.detection.DetectionSettingStrategy
import com.drabevan.module.camera.setting.fence.FenceManager
import com.drabevan.module.facemanager.LumiFaceManagerSDK
import com.drabevan.ota.firmware.OtaRouterHub
import com.evririo.aqaralife.R
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** One row of the device-settings page: its label and the page a tap opens. */
class DeviceSettingRow(@StringRes val label: Int, val open: (AppCompatActivity) -> Unit)

/**
 * The rows of a device's settings page, one per settings page the app holds for that kind of device. A camera (a
 * model of the type "camera") gets its setting pages that only this page opens, each hosted as the camera module
 * hosts a routed page, where the camera module's config gives the model the feature: the homing and sleep points
 * where its page config supports PTZ, the fence and its effects where the model's event types hold the fence's, the
 * faces where its detection events hold face detection. Every device gets the firmware upgrade.
 */
object DeviceSettingRows {

    /** The points the camera's detection page shows and reads again (SettingViewModel.queryDataKey). */
    private val DETECTION_POINTS = listOf("14.77.701", "14.106.85", "14.107.85", "14.115.85")

    fun of(did: String, model: String): List<DeviceSettingRow> {
        val rows = mutableListOf<DeviceSettingRow>()
        if (model.split('.').getOrNull(1) == "camera") {
            val config = CameraPageConfigEntity(did, model)
            rows += cameraPage(R.string.device_setting_detection_events, "/lm_camera/DETECTION_SETTING_FRAGMENT", did, model)
            rows += DeviceSettingRow(R.string.device_setting_detection) { openDetection(it, did, model) }
            rows += cameraPage(R.string.device_setting_night_vision, "/lm_camera/AQARA_CAMERA_IR_WARM_LIGHT_SETTING_FRAGMENT", did, model)
            rows += cameraPage(R.string.device_setting_flip, "/lm_camera/AQARA_CAMERA_FLIP_CAMERA_FRAGMENT", did, model)
            if (config.isSupportPTZ) {
                rows += cameraPage(R.string.device_setting_homing_point, "/lm_camera/AQARA_CAMERA_HOME_POINT_SETTING_FRAGMENT", did, model)
                rows += cameraPage(R.string.device_setting_sleep_point, "/lm_camera/AQARA_CAMERA_VIDEO_OFF_POINT_SETTING_FRAGMENT", did, model)
            }
            rows += cameraPage(R.string.device_setting_rtsp, "/lm_camera/AQARA_CAMERA_RTSP_SETTING_FRAGMENT", did, model)
            rows += cameraPage(R.string.device_setting_security_guard, "/lm_camera/AQARA_CAMERA_SECURITY_GUARD_SETTING_FRAGMENT", did, model)
            if (AlbumStartUtils.p2pTypeList(did, model).any { AlbumStartUtils.FENCE_ENTER in it.typeIds }) {
                rows += DeviceSettingRow(R.string.device_setting_fence) {
                    ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_ACTIVITY")
                        .withString("router_fragment_target_path", "/lm_camera/CAMERA_AQARA_FENCE_CONTAINER_FRAGMENT")
                        .withParcelable("camera_entity", CameraEntity(did, model, ""))
                        .navigation(it)
                }
                rows += DeviceSettingRow(R.string.device_setting_fence_effect) {
                    FenceManager.INSTANCE.jumpEffectSetting(CameraEntity(did, model, ""))
                }
            }
            if (DetectionSettingStrategy.forModel(model).build().detectionEvents.any { it.id == DetectionSettingIds.FACE_DETECT }) {
                rows += DeviceSettingRow(R.string.device_setting_faces) {
                    val home = ARouter.getInstance().navigation(ISupportPosition::class.java)?.getCurrentPosition()?.value.orEmpty()
                    LumiFaceManagerSDK.goFaceManagementByDeviceId(did, model, home)
                }
            }
        }
        rows += DeviceSettingRow(R.string.device_setting_firmware_upgrade) {
            ARouter.getInstance().build(OtaRouterHub.FIRMWARE_UPGRADE_PATH).withString(OtaRouterHub.KEY_DID, did).navigation(it)
        }
        return rows
    }

    /**
     * A camera setting page, hosted by the camera activity under its root (CameraSettingPageFragment) with the did,
     * model and title the page reads.
     */
    private fun cameraPage(@StringRes label: Int, path: String, did: String, model: String) = DeviceSettingRow(label) {
        ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_ACTIVITY")
            .withString("router_fragment_target_path", "/device/camera_setting_page")
            .withString("page", path)
            .withString("did", did)
            .withString("model", model)
            .withString("title", it.getString(label))
            .navigation(it)
    }

    /** The detection page with the values of its points (the settings JSON it reads), read from the camera first. */
    private fun openDetection(activity: AppCompatActivity, did: String, model: String) {
        activity.lifecycleScope.launch {
            val points = runCatching { CameraRepository().queryResourcePointKotlin(did, DETECTION_POINTS).data }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
            if (activity.isFinishing || activity.isDestroyed) return@launch
            ARouter.getInstance().build("/lm_camera/LOCAL_SETTING_ACTIVITY")
                .withString("did", did)
                .withString("model", model)
                .withString("KEY_SETTING_CONFIG_JSON", points?.let { Gson().toJson(it) })
                .navigation(activity)
        }
    }
}
