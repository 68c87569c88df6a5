/*
 * Fills a FaceManagerFragment's fields from its arguments Bundle for ARouter's autowiring. Each
 * field is read under its own key, and the field's current value is the default when the key is
 * absent.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by the name "<target class>$$ARouter$$Autowired"
class `FaceManagerFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if target is not a FaceManagerFragment.
        val substitute: FaceManagerFragment = target as FaceManagerFragment
        // The arguments must be set, and mJumpSource must be non-null before injection, or !!
        // throws.
        substitute.mJumpSource =
            substitute.arguments!!.getInt("jump_source", substitute.mJumpSource!!)
        substitute.mDid = substitute.arguments!!.getString("device_id", substitute.mDid)
        substitute.mModel = substitute.arguments!!.getString("model", substitute.mModel)
        substitute.mFirstInEditMode =
            substitute.arguments!!.getBoolean("edit_mode", substitute.mFirstInEditMode)
        substitute.mTabIndex =
            substitute.arguments!!.getInt("tab_index", substitute.mTabIndex)
    }
}
