/*
 * Maps "/space/select" in the "space" group to SelectSpaceActivity. It declares one typed
 * parameter, extra_entry_mode with code 8, which governs how that URI parameter is converted; a
 * null map is ignored.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqaralife.space.ui.SelectSpaceActivity

public class `ARouter$$Group$$space` : IRouteGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    var map = map ?: return
    map["/space/select"] = RouteMeta.build(RouteType.ACTIVITY, SelectSpaceActivity::class.java, "/space/select", "space", mutableMapOf("extra_entry_mode" to 8), -1, Int.MIN_VALUE)
  }
}
