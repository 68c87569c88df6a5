/*
 * Fills the "region" group with three routes: an activity, a fragment keyed under the activity's
 * path plus "/fragment", and the RegionService provider. Only the fragment declares typed
 * parameters, and a null map returns at once.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqara.location.RegionListFragment
import com.evririo.aqaralife.location.RegionListActivity
import com.evririo.aqaralife.service.RegionService

public class `ARouter$$Group$$region` : IRouteGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    var map = map ?: return
    map["/region/RegionListActivity"] = RouteMeta.build(RouteType.ACTIVITY, RegionListActivity::class.java, "/region/regionlistactivity", "region", null, -1, Int.MIN_VALUE)
    // extra_has_all_region_cache and should_logout both take code 0, so the library converts these
    // two URI parameters the same way.
    map["/region/RegionListActivity/fragment"] = RouteMeta.build(RouteType.FRAGMENT, RegionListFragment::class.java, "/region/regionlistactivity/fragment", "region", mutableMapOf("extra_has_all_region_cache" to 0,
        "should_logout" to 0), -1, Int.MIN_VALUE)
    map["/region/RegionService"] = RouteMeta.build(RouteType.PROVIDER, RegionService::class.java, "/region/regionservice", "region", null, -1, Int.MIN_VALUE)
  }
}
