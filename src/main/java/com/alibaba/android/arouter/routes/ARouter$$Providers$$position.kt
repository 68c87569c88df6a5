/*
 * Fills ARouter's provider index with five interface-name keys, each naming the implementing
 * service class and the route path and group it is registered under. The entries span four groups,
 * position, wallpaper, location and privacy, so this table is not limited to the position group.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.drabevan.module.position.LocationService
import com.drabevan.module.position.PositionService
import com.drabevan.module.position.PositionSupportService
import com.drabevan.module.position.WallpaperService
import com.drabevan.module.position.privacy.service.HomePrivacyDevicePermissionService

/**
 * The position module's providers by the interface a caller asks for (navigation(Class)); each
 * points at the route its group table registers.
 */
public class `ARouter$$Providers$$position` : IProviderGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    // A null map registers nothing.
    val providers = map ?: return
    // Keys are plain strings, so renaming an interface is not caught at compile time.
    providers["com.drabevan.api.position.IPosition"] = RouteMeta.build(RouteType.PROVIDER, PositionService::class.java, "/position/IPosition", "position", null, -1, Int.MIN_VALUE)
    providers["com.drabevan.api.position.ISupportPosition"] = RouteMeta.build(RouteType.PROVIDER, PositionSupportService::class.java, "/position/PositionSupportService", "position", null, -1, Int.MIN_VALUE)
    // In each entry the group argument equals the path's first segment, here "wallpaper" rather
    // than "position".
    providers["com.drabevan.api.position.IWallpaper"] = RouteMeta.build(RouteType.PROVIDER, WallpaperService::class.java, "/wallpaper/IWallpaper", "wallpaper", null, -1, Int.MIN_VALUE)
    providers["com.drabevan.api.position.ILocation"] = RouteMeta.build(RouteType.PROVIDER, LocationService::class.java, "/location/LocationService", "location", null, -1, Int.MIN_VALUE)
    providers["com.drabevan.api.position.IPrivacyDevicePermission"] = RouteMeta.build(RouteType.PROVIDER, HomePrivacyDevicePermissionService::class.java, "/privacy/device/IPrivacyDevicePermission", "privacy", null, -1, Int.MIN_VALUE)
  }
}
