/*
 * Copies a FaceManagerFragment's navigation arguments from its Bundle into its fields, reading
 * each value by key; inject must run after the arguments are set and before the fragment reads
 * these fields.
 */
package com.drabevan.module.position.ui.fragment.face

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by name, so the name must stay as it is.
class `FaceManagerFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as FaceManagerFragment
        // The arguments must be non-null or this throws. A missing int key gives 0, a missing
        // boolean gives false and a missing string gives null.
        target.mJumpSource = target.arguments!!.getInt("jump_source")
        target.mDid = target.arguments!!.getString("device_id")
        target.mModel = target.arguments!!.getString("model")
        target.mFirstInEditMode = target.arguments!!.getBoolean("edit_mode")
        target.mTabIndex = target.arguments!!.getInt("tab_index")
    }
}
