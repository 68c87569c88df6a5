package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

/**
 * Route root for group "security": maps the group name to its group table, as ARouter's annotation processor would.
 * One root per group, so that a group whose classes are not in the build yet is simply not registered.
 */
class `ARouter$$Root$$security` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    routes?.put("security", `ARouter$$Group$$security`::class.java)
  }
}
