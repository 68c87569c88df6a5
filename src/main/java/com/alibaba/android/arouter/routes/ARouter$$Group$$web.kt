package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.web.ui.WebActivity
import com.drabevan.module.web.ui.WebFragment
import com.evririo.aqaralife.service.WebService

public class `ARouter$$Group$$web` : IRouteGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    var map = map ?: return
    // The "app" provider table maps IChartWeb to this same WebService through this path.
    map["/web/IWeb"] = RouteMeta.build(RouteType.PROVIDER, WebService::class.java, "/web/iweb", "web", null, -1, Int.MIN_VALUE)
    // The older sibling's web page and its fragment (SettingWebActivity's root, the chart's links) are
    // the web module's page and fragment, which read the same "url"/"title" extras.
    map["/web/WebActivity"] = RouteMeta.build(RouteType.ACTIVITY, WebActivity::class.java, "/web/webactivity", "web", null, -1, Int.MIN_VALUE)
    map["/web/WebActivity/fragment"] = RouteMeta.build(RouteType.FRAGMENT, WebFragment::class.java, "/web/webactivity/fragment", "web", null, -1, Int.MIN_VALUE)
  }
}
