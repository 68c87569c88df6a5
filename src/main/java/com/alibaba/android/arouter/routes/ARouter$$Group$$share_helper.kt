package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqaralife.service.ShareHelperService

/** Route group "share_helper": the app's service at /share_helper/IShareHelper, as ARouter's annotation processor would list it. */
class `ARouter$$Group$$share_helper` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.put("/share_helper/IShareHelper", RouteMeta.build(RouteType.PROVIDER, ShareHelperService::class.java, "/share_helper/isharehelper", "share_helper", null, -1, Int.MIN_VALUE))
  }
}
