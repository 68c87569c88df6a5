package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqaralife.service.ShareService

/** Route group "share": the app's service at /share/IShare, as ARouter's annotation processor would list it. */
class `ARouter$$Group$$share` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.put("/share/IShare", RouteMeta.build(RouteType.PROVIDER, ShareService::class.java, "/share/ishare", "share", null, -1, Int.MIN_VALUE))
  }
}
