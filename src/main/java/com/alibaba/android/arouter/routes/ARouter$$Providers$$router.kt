package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.drabevan.external.core.JsonServiceImpl

/**
 * Providers of module "router", as ARouter's annotation processor would write them: the JSON service
 * that the router itself looks up by type (Postcard.withObject, the Autowired object fields).
 */
public class `ARouter$$Providers$$router` : IProviderGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
    map?.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl::class.java, "/router/json/service", "router", null, -1, Int.MIN_VALUE))
  }
}
