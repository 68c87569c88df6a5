/*
 * Opens the camera page by packing the device fields into a CameraEntity, with isLockOrientation
 * set to false, and handing it to a CameraDeviceService that this router creates once and keeps.
 */
package com.drabevan.module.camera.api

import com.drabevan.api.camera.CameraEntity
import com.drabevan.module.camera.lg.uplusbox.CameraDeviceService

class LumiCameraRouter : ICameraRouter {
    private val cameraDeviceService = CameraDeviceService()

    override fun startCameraPage(deviceModel: String, deviceId: String, deviceName: String, isSharedDevice: Boolean) {
        val entity = CameraEntity(deviceId, deviceModel, deviceName, isSharedDevice)
        entity.isLockOrientation = false
        cameraDeviceService.jumpToAqaraCameraActivity(entity)
    }

}
