/*
 * Registers the "router" group's only route, the JsonServiceImpl provider at
 * "/router/json/service". The map is non-nullable, so a Java caller passing null fails before
 * anything is inserted.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.external.core.JsonServiceImpl

public open class `ARouter$$Group$$router` : IRouteGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>) {
    map["/router/json/service"] = RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl::class.java, "/router/json/service", "router", null, -1, Int.MIN_VALUE)
  }
}
