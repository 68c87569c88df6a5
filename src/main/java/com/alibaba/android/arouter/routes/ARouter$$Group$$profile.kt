/*
 * Adds the "profile" group's single activity route, "/profile/container" to
 * ProfileContainerActivity, with no typed parameters. Key and stored path match exactly, and a
 * null map leaves nothing to do.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqaralife.profile.ui.ProfileContainerActivity

public class `ARouter$$Group$$profile` : IRouteGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    var map = map ?: return
    map["/profile/container"] = RouteMeta.build(RouteType.ACTIVITY, ProfileContainerActivity::class.java, "/profile/container", "profile", null, -1, Int.MIN_VALUE)
  }
}
