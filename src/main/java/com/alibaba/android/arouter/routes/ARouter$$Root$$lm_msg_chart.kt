package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

/**
 * Route root for group "lm_msg_chart": maps the group name to its group table, as ARouter's annotation processor would.
 */
class `ARouter$$Root$$lm_msg_chart` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    routes?.put("lm_msg_chart", `ARouter$$Group$$lm_msg_chart`::class.java)
  }
}
