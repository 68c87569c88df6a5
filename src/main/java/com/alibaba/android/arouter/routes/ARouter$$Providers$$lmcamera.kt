package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.drabevan.module.camera.encryption.CameraEncryptionServiceImpl
import com.drabevan.module.camera.lg.uplusbox.CameraDeviceService

/**
 * The camera module's providers by the interface a caller asks for (navigation(Class): the RN page's
 * lock camera and lock album, face and plate management ask for ICamera); each points at the route
 * its group table registers.
 */
public class `ARouter$$Providers$$lmcamera` : IProviderGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    val providers = map ?: return
    providers["com.drabevan.api.camera.ICamera"] = RouteMeta.build(RouteType.PROVIDER, CameraDeviceService::class.java, "/lm_camera/module/camera", "lm_camera", null, -1, Int.MIN_VALUE)
    providers["com.drabevan.api.camera.encryption.ICameraEncryptionService"] = RouteMeta.build(RouteType.PROVIDER, CameraEncryptionServiceImpl::class.java, "/lm_camera/encryption/service", "lm_camera", null, -1, Int.MIN_VALUE)
  }
}
