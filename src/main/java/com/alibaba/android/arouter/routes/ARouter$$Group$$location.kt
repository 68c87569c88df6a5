/*
 * Registers the location group's single route, a provider at "/location/LocationService". The key
 * keeps its capitals, while the RouteMeta stores "/location/locationservice" with no parameter
 * map.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.position.LocationService

open class `ARouter$$Group$$location` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>) {
        map.put("/location/LocationService", RouteMeta.build(RouteType.PROVIDER, LocationService::class.java, "/location/locationservice", "location", null, -1, Int.MIN_VALUE))
    }
}
