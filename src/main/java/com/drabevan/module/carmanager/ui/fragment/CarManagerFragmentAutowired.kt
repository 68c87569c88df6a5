/*
 * Fills the fragment's routing fields from its arguments bundle, so a key that is absent leaves
 * that field's current value unchanged.
 */
package com.drabevan.module.carmanager.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by the fragment's class name, so the name must stay as is.
class `CarManagerFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The target must be a CarManagerFragment or the cast throws.
        var substitute: CarManagerFragment? = target as CarManagerFragment
        // Arguments must be set before inject runs, and mJumpSource must be non-null, or the !!
        // calls throw.
        substitute!!.mJumpSource = substitute.arguments!!.getInt("jump_source", substitute.mJumpSource!!)
        substitute.mDid = substitute.arguments!!.getString("device_id", substitute.mDid)
        substitute.mModel = substitute.arguments!!.getString("model", substitute.mModel)
        substitute.mFirstInEditMode = substitute.arguments!!.getBoolean("edit_mode", substitute.mFirstInEditMode)
        substitute.mTabIndex = substitute.arguments!!.getInt("tab_index", substitute.mTabIndex)
    }
}
