/*
 * Sets four service fields on a LoginWithViewPagerSubpage, each looked up by its route path. No
 * arguments are read, so the fragment's bundle plays no part.
 */
package com.drabevan.module.login.ui.fragment

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.region.IRegion
import com.drabevan.common.service.update.IUpdate
import com.drabevan.common.service.web.ICommonWeb

// The injector ARouter looks up by "<target class>$$ARouter$$Autowired": the page's services.
class `LoginWithViewPagerSubpage$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as LoginWithViewPagerSubpage
    // Each result is cast to a nullable type, so a null from navigation() leaves the field null
    // rather than throwing.
    substitute.accountService = ARouter.getInstance().build("/account/IAccount").navigation() as IAccount?
    substitute.updateService = ARouter.getInstance().build("/update/UpdateService").navigation() as IUpdate?
    substitute.regionService = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
    substitute.webService = ARouter.getInstance().build("/web/IWeb").navigation() as ICommonWeb?
  }
}
