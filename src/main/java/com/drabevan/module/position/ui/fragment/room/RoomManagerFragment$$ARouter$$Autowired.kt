package com.drabevan.module.position.ui.fragment.room

import com.alibaba.android.arouter.facade.template.ISyringe
import com.evririo.aqara.service.bean.HomeEntity

/**
 * ARouter parameter autowired helper, looked up by its class name: the home from the arguments.
 */
class `RoomManagerFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as RoomManagerFragment
        substitute.home = substitute.arguments?.getParcelable<HomeEntity>(RoomManagerFragment.EXTRA_HOME)
    }
}
