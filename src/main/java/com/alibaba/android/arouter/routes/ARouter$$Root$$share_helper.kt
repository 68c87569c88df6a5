package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

/**
 * Route root for group "share_helper": maps the group name to its group table, as ARouter's annotation processor would.
 * One root per group, so that a group whose classes are not in the build yet is simply not registered.
 */
class `ARouter$$Root$$share_helper` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    routes?.put("share_helper", `ARouter$$Group$$share_helper`::class.java)
  }
}
