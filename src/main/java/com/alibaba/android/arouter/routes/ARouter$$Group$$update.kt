/*
 * Registers UpdateService as the provider behind "/update/UpdateService" in the "update" group.
 * The app provider index points an interface lookup to this same path.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqaralife.service.UpdateService

public class `ARouter$$Group$$update` : IRouteGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    var map = map ?: return
    map["/update/UpdateService"] = RouteMeta.build(RouteType.PROVIDER, UpdateService::class.java, "/update/updateservice", "update", null, -1, Int.MIN_VALUE)
  }
}
