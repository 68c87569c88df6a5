/*
 * Registers the card_service group's one route, a provider backed by CardService, into the map
 * ARouter passes to loadInto.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.homeconfiguration.service.CardService

// ARouter loads this class by its generated name
open class `ARouter$$Group$$card_service` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // No parameter map, priority -1 and Int.MIN_VALUE as the extra value, the same as in the
        // other groups.
        atlas.put("/card_service/ICardService", RouteMeta.build(RouteType.PROVIDER, CardService::class.java, "/card_service/icardservice", "card_service", null, -1, Int.MIN_VALUE))
    }
}
