package com.drabevan.module.facemanager.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills FaceActivity's @Autowired fields from substitute.intent.extras (ARouter looks it up as "<class>$$ARouter$$Autowired"); a missing key keeps the field's value. */
class `FaceActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as FaceActivity
        substitute.mJumpSource = substitute.intent.extras?.getInt("jump_source", substitute.mJumpSource ?: -1) ?: substitute.mJumpSource
        substitute.mHomeId = substitute.intent.extras?.getString("homeId", substitute.mHomeId)
    }
}
