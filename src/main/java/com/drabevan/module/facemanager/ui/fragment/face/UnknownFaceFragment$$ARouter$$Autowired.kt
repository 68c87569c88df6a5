package com.drabevan.module.facemanager.ui.fragment.face

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills UnknownFaceFragment's @Autowired fields from substitute.arguments (ARouter looks it up as "<class>$$ARouter$$Autowired"); a missing key keeps the field's value. */
class `UnknownFaceFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as UnknownFaceFragment
        substitute.mHomeId = substitute.arguments?.getString("homeId", substitute.mHomeId)
        substitute.mDid = substitute.arguments?.getString("device_id", substitute.mDid)
        substitute.mModel = substitute.arguments?.getString("model", substitute.mModel)
    }
}
