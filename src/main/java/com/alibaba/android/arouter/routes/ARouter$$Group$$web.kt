package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqaralife.service.WebService

public class `ARouter$$Group$$web` : IRouteGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    var map = map ?: return
    // The "app" provider table maps IChartWeb to this same WebService through this path.
    map["/web/IWeb"] = RouteMeta.build(RouteType.PROVIDER, WebService::class.java, "/web/iweb", "web", null, -1, Int.MIN_VALUE)
  }
}
