/*
 * Registers one activity route in the "reactnative" group: ReactNativeDebugActivity under
 * "/reactnative/ReactNativeDebugActivity". Its stored path is the lower-cased form, and passing
 * null returns before anything is added.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqaralife.reactnative.ReactNativeDebugActivity

public class `ARouter$$Group$$reactnative` : IRouteGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    var map = map ?: return
    map["/reactnative/ReactNativeDebugActivity"] = RouteMeta.build(RouteType.ACTIVITY, ReactNativeDebugActivity::class.java, "/reactnative/reactnativedebugactivity", "reactnative", null, -1, Int.MIN_VALUE)
  }
}
