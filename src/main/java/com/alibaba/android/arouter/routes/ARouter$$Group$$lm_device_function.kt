/*
 * Registers the four routes of the lm_device_function group with ARouter. loadInto puts one
 * RouteMeta per path into the map the router passes in, and each activity path is paired with a
 * fragment path formed by appending "/fragment". Every entry stores the same group name, no
 * parameter map, priority -1 and extra Int.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterPairMainActivity
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterPairMainFragment
import com.drabevan.sdk.device.function.replace.gateway.GatewayReplaceActivity
import com.drabevan.sdk.device.function.replace.gateway.GatewayReplaceMainFragment

open class `ARouter$$Group$$lm_device_function` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>) {
        // Here the key and the stored path are the same string, so a lookup by the key and a read
        // of the RouteMeta's path agree. A later put with an equal key would replace this entry.
        map.put("/lm_device_function/matter/pair/main", RouteMeta.build(RouteType.ACTIVITY, DeviceMatterPairMainActivity::class.java, "/lm_device_function/matter/pair/main", "lm_device_function", null, -1, Int.MIN_VALUE))
        map.put("/lm_device_function/matter/pair/main/fragment", RouteMeta.build(RouteType.FRAGMENT, DeviceMatterPairMainFragment::class.java, "/lm_device_function/matter/pair/main/fragment", "lm_device_function", null, -1, Int.MIN_VALUE))
        map.put("/lm_device_function/replace_gateway", RouteMeta.build(RouteType.ACTIVITY, GatewayReplaceActivity::class.java, "/lm_device_function/replace_gateway", "lm_device_function", null, -1, Int.MIN_VALUE))
        map.put("/lm_device_function/replace_gateway/fragment", RouteMeta.build(RouteType.FRAGMENT, GatewayReplaceMainFragment::class.java, "/lm_device_function/replace_gateway/fragment", "lm_device_function", null, -1, Int.MIN_VALUE))
    }
}
