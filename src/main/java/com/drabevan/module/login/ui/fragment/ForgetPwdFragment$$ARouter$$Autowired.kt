package com.drabevan.module.login.ui.fragment

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.region.IRegion

// The injector ARouter looks up by "<target class>$$ARouter$$Autowired": the account the route hands on.
class `ForgetPwdFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as ForgetPwdFragment
    substitute.account = substitute.arguments?.getString(ForgetPwdFragment.EXTRA_ACCOUNT).orEmpty()
    substitute.regionService = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
  }
}
