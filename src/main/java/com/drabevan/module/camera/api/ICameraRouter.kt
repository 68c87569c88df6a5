/*
 * Declares how callers open the camera page for one device.
 */
package com.drabevan.module.camera.api

interface ICameraRouter {
    /**
     * 开启摄像头页面
     */
    fun startCameraPage(deviceModel: String, deviceId: String, deviceName: String, isSharedDevice: Boolean = false)
}
