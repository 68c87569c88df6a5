package com.drabevan.module.facemanager.ui.fragment.face

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills AddFaceFragment's @Autowired fields from substitute.arguments (ARouter looks it up as "<class>$$ARouter$$Autowired"); a missing key keeps the field's value. */
class `AddFaceFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as AddFaceFragment
        substitute.mDid = substitute.arguments?.getString("device_id", substitute.mDid)
        substitute.mHomeId = substitute.arguments?.getString("homeId", substitute.mHomeId)
    }
}
