/*
 * Registers the six routes of the lm_rn group: two provider entries and two activity paths, each
 * activity followed by a fragment path ending in "/fragment". Every key equals its stored path,
 * and no entry carries a parameter map.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.arn.LumiReactNativePageRouter
import com.drabevan.arn.container.LumiRNAccessActivity
import com.drabevan.arn.container.LumiRNAccessFragment
import com.drabevan.arn.container.LumiRNMainActivity
import com.drabevan.arn.container.LumiRNMainFragment
import com.drabevan.arn.service.LumiReactNativeBridgeService

open class `ARouter$$Group$$lm_rn` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>) {
        // Provider entries sit beside page entries in the same group map. The route type, not the
        // path, tells the router whether to build a service object or open a page.
        map.put("/lm_rn/actions/page_router", RouteMeta.build(RouteType.PROVIDER, LumiReactNativePageRouter::class.java, "/lm_rn/actions/page_router", "lm_rn", null, -1, Int.MIN_VALUE))
        map.put("/lm_rn/page/access_page", RouteMeta.build(RouteType.ACTIVITY, LumiRNAccessActivity::class.java, "/lm_rn/page/access_page", "lm_rn", null, -1, Int.MIN_VALUE))
        map.put("/lm_rn/page/access_page/fragment", RouteMeta.build(RouteType.FRAGMENT, LumiRNAccessFragment::class.java, "/lm_rn/page/access_page/fragment", "lm_rn", null, -1, Int.MIN_VALUE))
        map.put("/lm_rn/page/main_page", RouteMeta.build(RouteType.ACTIVITY, LumiRNMainActivity::class.java, "/lm_rn/page/main_page", "lm_rn", null, -1, Int.MIN_VALUE))
        map.put("/lm_rn/page/main_page/fragment", RouteMeta.build(RouteType.FRAGMENT, LumiRNMainFragment::class.java, "/lm_rn/page/main_page/fragment", "lm_rn", null, -1, Int.MIN_VALUE))
        map.put("/lm_rn/service/bridge", RouteMeta.build(RouteType.PROVIDER, LumiReactNativeBridgeService::class.java, "/lm_rn/service/bridge", "lm_rn", null, -1, Int.MIN_VALUE))
    }
}
