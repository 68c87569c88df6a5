/*
 * Registers the device group's four destinations, a provider, an activity and two fragments, into
 * the map ARouter passes to loadInto, each keyed by the same path it is built with.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.camera.setting.CameraPeriodSettingFragment
import com.evririo.aqaralife.device.ui.CameraSettingPageFragment
import com.evririo.aqaralife.device.ui.DeviceSettingActivity
import com.evririo.aqaralife.service.DeviceService

class `ARouter$$Group$$device` : IRouteGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    // A null map registers nothing.
    val atlas = map ?: return
    // Every entry uses group "device", the first segment of its path.
    atlas["/device/IDevice"] = RouteMeta.build(RouteType.PROVIDER, DeviceService::class.java, "/device/IDevice", "device", null, -1, Int.MIN_VALUE)
    atlas["/device/device_setting_no_model"] = RouteMeta.build(RouteType.ACTIVITY, DeviceSettingActivity::class.java, "/device/device_setting_no_model", "device", null, -1, Int.MIN_VALUE)
    // The two fragment routes differ only by class and path; a repeated key would replace the
    // earlier entry.
    atlas["/device/camera_setting_page"] = RouteMeta.build(RouteType.FRAGMENT, CameraSettingPageFragment::class.java, "/device/camera_setting_page", "device", null, -1, Int.MIN_VALUE)
    atlas["/device/camera_time_interval/fragment"] = RouteMeta.build(RouteType.FRAGMENT, CameraPeriodSettingFragment::class.java, "/device/camera_time_interval/fragment", "device", null, -1, Int.MIN_VALUE)
  }
}
