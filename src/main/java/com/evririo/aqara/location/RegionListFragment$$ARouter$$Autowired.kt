/*
 * Fills RegionListFragment's two Boolean fields from its arguments Bundle when ARouter injects the
 * fragment.
 */
package com.evririo.aqara.location

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the @Autowired fields of [RegionListFragment] from its arguments; a missing argument keeps
 * the field's own value.
 */
class `RegionListFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed anything other than a
        // RegionListFragment.
        val substitute = `object` as RegionListFragment
        // Returns before reading anything when the fragment has no arguments Bundle.
        val arguments = substitute.arguments ?: return
        substitute.shouldLogout = arguments.getBoolean("should_logout", substitute.shouldLogout)
        substitute.hasRegionCache = arguments.getBoolean(RegionListFragment.EXTRA_HAS_ALL_REGION_CACHE, substitute.hasRegionCache)
    }
}
