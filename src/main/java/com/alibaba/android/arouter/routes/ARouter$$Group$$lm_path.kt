/*
 * Registers the lm_path group's single route, a provider entry at "/lm_path/replace". Its key and
 * stored path are identical, it has no parameter map, and it uses the shared priority and extra
 * values.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.router.interceptor.PathReplaceServiceImpl

open class `ARouter$$Group$$lm_path` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>) {
        map.put("/lm_path/replace", RouteMeta.build(RouteType.PROVIDER, PathReplaceServiceImpl::class.java, "/lm_path/replace", "lm_path", null, -1, Int.MIN_VALUE))
    }
}
