/*
 * Fills SplashActivity's accountService by looking up the "/account/IAccount" path through ARouter
 * when inject is called, and also fetches a SerializationService into a field.
 */
package com.evririo.aqaralife.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.account.IAccount

/**
 * This is an autowired template.
 */
public class `SplashActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target that is not a SplashActivity, including null, throws IllegalStateException before
    // the account service is looked up or set.
    val substitute = target as? SplashActivity
      ?: throw IllegalStateException("The target that needs to be injected must be SplashActivity, please check your code!")
    substitute.accountService = ARouter.getInstance().build("/account/IAccount").navigation() as IAccount?
  }
}
