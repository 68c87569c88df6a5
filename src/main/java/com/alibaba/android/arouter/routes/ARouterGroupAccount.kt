/*
 * Registers the account group's one route, a provider backed by AccountService, into the map
 * ARouter passes to loadInto.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.account.AccountService

// ARouter loads this class by its generated name
open class `ARouter$$Group$$account` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // Lookups in atlas must match the mixed-case key exactly, while the RouteMeta path holds
        // the same string lowercased.
        atlas.put("/account/IAccount", RouteMeta.build(RouteType.PROVIDER, AccountService::class.java, "/account/iaccount", "account", null, -1, Int.MIN_VALUE))
    }
}
