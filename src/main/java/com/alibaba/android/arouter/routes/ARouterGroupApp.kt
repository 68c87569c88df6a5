/*
 * Registers the app group's five routes, four providers and the MainActivity screen, into the
 * route map ARouter passes in. Unlike the other groups here, loadInto takes a nullable map and
 * skips all work when it is null.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.reactnative.LumiRNTouchListener
import com.evririo.aqaralife.service.AccountTypeService
import com.evririo.aqaralife.service.AppService
import com.evririo.aqaralife.service.DeviceSettingsService

// ARouter loads this class by its generated name
class `ARouter$$Group$$app` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // The puts below would fail on a null map, so returning here leaves nothing registered for
        // this call.
        if (atlas == null) {
            return
        }
        atlas.put("/app/IAccountType", RouteMeta.build(RouteType.PROVIDER, AccountTypeService::class.java, "/app/iaccounttype", "app", null, -1, Int.MIN_VALUE))
        atlas.put("/app/IApp", RouteMeta.build(RouteType.PROVIDER, AppService::class.java, "/app/iapp", "app", null, -1, Int.MIN_VALUE))
        atlas.put("/app/IDeviceSettings", RouteMeta.build(RouteType.PROVIDER, DeviceSettingsService::class.java, "/app/idevicesettings", "app", null, -1, Int.MIN_VALUE))
        // The only activity in this group; the other four entries are providers.
        atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity::class.java, "/app/mainactivity", "app", null, -1, Int.MIN_VALUE))
        // The extra /rn segment does not change the group, which stays app, so this route loads
        // with the other four.
        atlas.put("/app/rn/touch_listener", RouteMeta.build(RouteType.PROVIDER, LumiRNTouchListener::class.java, "/app/rn/touch_listener", "app", null, -1, Int.MIN_VALUE))
    }
}
