/*
 * Registers the lm_module_web group: one activity route and one fragment route at the same path
 * plus "/fragment", both without parameter maps. The key keeps "webActivity" in camel case, while
 * the stored path is lower-cased.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.web.ui.WebActivity
import com.drabevan.module.web.ui.WebFragment

open class `ARouter$$Group$$lm_module_web` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>) {
        map.put("/lm_module_web/webActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity::class.java, "/lm_module_web/webactivity", "lm_module_web", null, -1, Int.MIN_VALUE))
        map.put("/lm_module_web/webActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, WebFragment::class.java, "/lm_module_web/webactivity/fragment", "lm_module_web", null, -1, Int.MIN_VALUE))
    }
}
