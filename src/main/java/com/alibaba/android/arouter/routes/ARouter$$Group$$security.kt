package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqaralife.service.SecurityService

/** Route group "security": the app's service at /security/ISecurity, as ARouter's annotation processor would list it. */
class `ARouter$$Group$$security` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.put("/security/ISecurity", RouteMeta.build(RouteType.PROVIDER, SecurityService::class.java, "/security/isecurity", "security", null, -1, Int.MIN_VALUE))
  }
}
