/*
 * Registers the plugin group's two activity routes, each keyed by a mixed-case path and storing
 * its lower-cased form. Unlike the other groups, this class is final and accepts a nullable map.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqaralife.plugin.web.PluginWebDebugActivity
import com.evririo.aqaralife.plugin.web.PluginWebSettingActivity

class `ARouter$$Group$$plugin` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // A null map is ignored, so loadInto returns without registering anything and without
        // throwing.
        if (map == null) {
            return
        }

        map.put("/plugin/web/PluginWebDebugActivity", RouteMeta.build(
            RouteType.ACTIVITY, PluginWebDebugActivity::class.java,
            "/plugin/web/pluginwebdebugactivity", "plugin", null,
            -1, Int.MIN_VALUE))
        map.put("/plugin/web/PluginWebSettingActivity", RouteMeta.build(
            RouteType.ACTIVITY, PluginWebSettingActivity::class.java,
            "/plugin/web/pluginwebsettingactivity", "plugin", null,
            -1, Int.MIN_VALUE))
    }
}
