package com.drabevan.module.login.service

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.account.IAccount

// The injector ARouter looks up by "<target class>$$ARouter$$Autowired": the account service.
class `LoginService$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    (target as LoginService).accountService = ARouter.getInstance().build("/account/IAccount").navigation() as IAccount?
  }
}
