/*
 * Sets two services on a LoginWrapperActivity by route path and copies two values from its launch
 * intent. Each copied value keeps the field's current value when the extra is absent.
 */
package com.drabevan.module.login.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.region.IRegion
import com.drabevan.common.service.update.IUpdate

// The injector ARouter looks up by "<target class>$$ARouter$$Autowired": the route's extras and the services.
class `LoginWrapperActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as LoginWrapperActivity
    substitute.updateService = ARouter.getInstance().build("/update/UpdateService").navigation() as IUpdate?
    substitute.regionService = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
    substitute.path = substitute.intent.extras?.getString(LoginWrapperActivity.EXTRA_PATH, substitute.path) ?: substitute.path
    substitute.isTablet = substitute.intent.getBooleanExtra("router_is_tablet", substitute.isTablet)
  }
}
