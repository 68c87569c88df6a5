/*
 * Registers the three routes of the lm_msg_chart group. One is a provider route, which the router
 * treats as a service to instantiate rather than a page to open; the others are an activity and
 * its "/fragment" companion. Only the provider's key differs in case from its stored path.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.chart.activity.ChartActivityV2
import com.drabevan.module.chart.fragment.ChartRootFragment
import com.drabevan.module.chart.router.ChartService

open class `ARouter$$Group$$lm_msg_chart` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>) {
        map.put("/lm_msg_chart/IChart", RouteMeta.build(RouteType.PROVIDER, ChartService::class.java, "/lm_msg_chart/ichart", "lm_msg_chart", null, -1, Int.MIN_VALUE))
        map.put("/lm_msg_chart/main", RouteMeta.build(RouteType.ACTIVITY, ChartActivityV2::class.java, "/lm_msg_chart/main", "lm_msg_chart", null, -1, Int.MIN_VALUE))
        map.put("/lm_msg_chart/main/fragment", RouteMeta.build(RouteType.FRAGMENT, ChartRootFragment::class.java, "/lm_msg_chart/main/fragment", "lm_msg_chart", null, -1, Int.MIN_VALUE))
    }
}
