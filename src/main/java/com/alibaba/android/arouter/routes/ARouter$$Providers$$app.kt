/*
 * Indexes the app's providers by the fully qualified interface name each one implements. A lookup
 * by interface type then yields a RouteMeta carrying the implementing class, its path and its
 * group. Each path points into a group table; for example, IUpdate leads to
 * "/update/UpdateService" in group "update", which matches that group's key. Paths here keep their
 * mixed case, unlike the lower-cased paths stored in group tables. A null map returns before any
 * entry is added.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.evririo.aqaralife.reactnative.LumiRNTouchListener
import com.evririo.aqaralife.service.AccountTypeService
import com.evririo.aqaralife.service.AppService
import com.evririo.aqaralife.service.DeviceService
import com.evririo.aqaralife.service.DeviceSettingsService
import com.evririo.aqaralife.service.PreService
import com.evririo.aqaralife.service.RegionService
import com.evririo.aqaralife.service.SecurityService
import com.evririo.aqaralife.service.ShareHelperService
import com.evririo.aqaralife.service.ShareService
import com.evririo.aqaralife.service.UpdateService
import com.evririo.aqaralife.service.WebService

public class `ARouter$$Providers$$app` : IProviderGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    var map = map ?: return
    map["com.drabevan.common.service.app.IApp"] = RouteMeta.build(RouteType.PROVIDER, AppService::class.java, "/app/IApp", "app", null, -1, Int.MIN_VALUE)
    map["com.drabevan.common.service.device.IDeviceSettings"] = RouteMeta.build(RouteType.PROVIDER, DeviceSettingsService::class.java, "/app/IDeviceSettings", "app", null, -1, Int.MIN_VALUE)
    map["com.drabevan.sdk.reactnative.api.LumiReactNativeTouchListener"] = RouteMeta.build(RouteType.PROVIDER, LumiRNTouchListener::class.java, "/app/rn/touch_listener", "app", null, -1, Int.MIN_VALUE)
    // PreService is registered under the library's own PretreatmentService interface. Its path
    // "/pre/service" and group "pre" match the pre group's entry.
    map["com.alibaba.android.arouter.facade.service.PretreatmentService"] = RouteMeta.build(RouteType.PROVIDER, PreService::class.java, "/pre/service", "pre", null, -1, Int.MIN_VALUE)
    // The key names IChartWeb while the path is "/web/IWeb". The interface name and the path are
    // independent, and a lookup by IChartWeb reaches WebService through this path.
    map["com.drabevan.common.service.web.IChartWeb"] = RouteMeta.build(RouteType.PROVIDER, WebService::class.java, "/web/IWeb", "web", null, -1, Int.MIN_VALUE)
    map["com.drabevan.common.service.update.IUpdate"] = RouteMeta.build(RouteType.PROVIDER, UpdateService::class.java, "/update/UpdateService", "update", null, -1, Int.MIN_VALUE)
    map["com.drabevan.common.service.region.IRegion"] = RouteMeta.build(RouteType.PROVIDER, RegionService::class.java, "/region/RegionService", "region", null, -1, Int.MIN_VALUE)
    map["com.drabevan.common.service.device.IDevice"] = RouteMeta.build(RouteType.PROVIDER, DeviceService::class.java, "/device/IDevice", "device", null, -1, Int.MIN_VALUE)
    map["com.drabevan.common.service.app.IAccountType"] = RouteMeta.build(RouteType.PROVIDER, AccountTypeService::class.java, "/app/IAccountType", "app", null, -1, Int.MIN_VALUE)
    // IAppShare maps to "/share/IShare" in group "share", while IShareHelper below uses its own
    // group "share_helper". The two share services are therefore reached through different groups.
    map["com.drabevan.common.service.share.IAppShare"] = RouteMeta.build(RouteType.PROVIDER, ShareService::class.java, "/share/IShare", "share", null, -1, Int.MIN_VALUE)
    map["com.evririo.aqara.share.IShareHelper"] = RouteMeta.build(RouteType.PROVIDER, ShareHelperService::class.java, "/share_helper/IShareHelper", "share_helper", null, -1, Int.MIN_VALUE)
    map["com.drabevan.api.security.ISecurity"] = RouteMeta.build(RouteType.PROVIDER, SecurityService::class.java, "/security/ISecurity", "security", null, -1, Int.MIN_VALUE)
  }
}
