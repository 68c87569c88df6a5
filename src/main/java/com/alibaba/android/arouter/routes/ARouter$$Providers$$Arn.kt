/*
 * Indexes two providers by the fully qualified name of the interface each serves, so a lookup by
 * interface type finds them. Both point into the "lm_rn" group, at "/lm_rn/actions/page_router"
 * and "/lm_rn/service/bridge". Unlike the group tables, the key here is a class name, not a path.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.drabevan.arn.LumiReactNativePageRouter
import com.drabevan.arn.service.LumiReactNativeBridgeService

public open class `ARouter$$Providers$$Arn` : IProviderGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>) {
    map["com.drabevan.sdk.reactnative.api.ILumiReactNativePageRouter"] = RouteMeta.build(RouteType.PROVIDER, LumiReactNativePageRouter::class.java, "/lm_rn/actions/page_router", "lm_rn", null, -1, Int.MIN_VALUE)
    map["com.drabevan.sdk.reactnative.api.LumiReactNativeBridgeServiceApi"] = RouteMeta.build(RouteType.PROVIDER, LumiReactNativeBridgeService::class.java, "/lm_rn/service/bridge", "lm_rn", null, -1, Int.MIN_VALUE)
  }
}
