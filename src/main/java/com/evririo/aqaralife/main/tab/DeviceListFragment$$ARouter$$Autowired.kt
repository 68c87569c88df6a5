/*
 * Fills DeviceListFragment's @Autowired field through ARouter: inject first looks up the
 * SerializationService, then requires the target to be a DeviceListFragment. It then builds the
 * "/position/PositionSupportService" route and casts the result to ISupportPosition.
 */
package com.evririo.aqaralife.main.tab

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition

class `DeviceListFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // A null target or one of any other type fails here with IllegalStateException before any
        // field is written.
        val t: DeviceListFragment = target as? DeviceListFragment
            ?: throw IllegalStateException("The target that needs to be injected must be DeviceListFragment, please check your code!")
        t.positionSupportService = ARouter.getInstance()
            .build("/position/PositionSupportService")
            .navigation() as ISupportPosition?
    }
}
