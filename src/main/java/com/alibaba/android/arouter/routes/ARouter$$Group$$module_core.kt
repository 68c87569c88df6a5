/*
 * Registers the module_core group's one route, an activity entry whose key
 * "/module_core/WebActivity" points at SettingWebActivity. The stored path is the lower-cased
 * "/module_core/webactivity".
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqara.web.commonpage.SettingWebActivity

open class `ARouter$$Group$$module_core` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>) {
        map.put("/module_core/WebActivity", RouteMeta.build(RouteType.ACTIVITY, SettingWebActivity::class.java, "/module_core/webactivity", "module_core", null, -1, Int.MIN_VALUE))
    }
}
