package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.drabevan.module.homeconfiguration.service.HomeConfigurationService

/**
 * The home page module's providers by the interface a caller asks for (navigation(Class): the camera
 * list's add-panel tip asks for IHomeConfiguration); each points at the route its group table registers.
 */
public class `ARouter$$Providers$$homeconfiguration` : IProviderGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    val providers = map ?: return
    providers["com.drabevan.module.homeconfiguration.IHomeConfiguration"] = RouteMeta.build(RouteType.PROVIDER, HomeConfigurationService::class.java, "/homepage/home_configuration_service", "homepage", null, -1, Int.MIN_VALUE)
  }
}
