package com.drabevan.module.login.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.region.IRegion

// ARouter locates this injector by the name "<fragment class>$$ARouter$$Autowired"
class `DigitalTokenVerifyFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Null arguments make this throw. A missing "district" key leaves needDistrict
     * at its default.
     */
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as DigitalTokenVerifyFragment
        substitute.regionService = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
        substitute.needDistrict = substitute.arguments!!.getBoolean("district", substitute.needDistrict)
    }
}
