package com.drabevan.module.position.ui.fragment.home

import com.alibaba.android.arouter.facade.template.ISyringe
import com.evririo.aqara.service.bean.HomeEntity

/**
 * ARouter parameter autowired helper, looked up by its class name: the home from the arguments.
 */
class `HomeSettingFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as HomeSettingFragment
        substitute.home = substitute.arguments?.getParcelable<HomeEntity>(HomeSettingFragment.EXTRA_HOME_INFO)
    }
}
