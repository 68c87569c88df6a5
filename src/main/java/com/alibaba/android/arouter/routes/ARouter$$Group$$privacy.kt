/*
 * Registers the "privacy" group's one provider, HomePrivacyDevicePermissionService, under the
 * mixed-case key "/privacy/device/IPrivacyDevicePermission", while storing the lower-cased path.
 * loadInto needs a non-null map.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.position.privacy.service.HomePrivacyDevicePermissionService

public open class `ARouter$$Group$$privacy` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
    atlas["/privacy/device/IPrivacyDevicePermission"] = RouteMeta.build(RouteType.PROVIDER, HomePrivacyDevicePermissionService::class.java, "/privacy/device/iprivacydevicepermission", "privacy", null, -1, Int.MIN_VALUE)
  }
}
