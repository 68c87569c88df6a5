/*
 * Registers the ota group: an activity route at "/ota/firmware_upgrade" and a fragment route at
 * the same path plus "/fragment". Both keys are already lower case, so each matches its stored
 * path, and neither entry has a parameter map.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.ota.firmware.LumiUpgradeFirmwareActivity
import com.drabevan.ota.firmware.LumiUpgradeFirmwareFragment

open class `ARouter$$Group$$ota` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>) {
        map.put("/ota/firmware_upgrade", RouteMeta.build(RouteType.ACTIVITY, LumiUpgradeFirmwareActivity::class.java, "/ota/firmware_upgrade", "ota", null, -1, Int.MIN_VALUE))
        map.put("/ota/firmware_upgrade/fragment", RouteMeta.build(RouteType.FRAGMENT, LumiUpgradeFirmwareFragment::class.java, "/ota/firmware_upgrade/fragment", "ota", null, -1, Int.MIN_VALUE))
    }
}
