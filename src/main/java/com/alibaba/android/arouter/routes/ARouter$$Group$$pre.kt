/*
 * Loads the "pre" group's single route, mapping "/pre/service" to the PreService provider. A null
 * map makes loadInto return without doing anything.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqaralife.service.PreService

public class `ARouter$$Group$$pre` : IRouteGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    var map = map ?: return
    map["/pre/service"] = RouteMeta.build(RouteType.PROVIDER, PreService::class.java, "/pre/service", "pre", null, -1, Int.MIN_VALUE)
  }
}
