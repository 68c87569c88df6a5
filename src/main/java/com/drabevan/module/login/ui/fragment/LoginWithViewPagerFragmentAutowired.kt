/*
 * Fills a LoginWithViewPagerFragment from its arguments bundle and from ARouter path lookups.
 * inject must run before the fragment reads isTablet, needDistrict or any service field. The
 * Boolean flags come from the bundle, and each service is fetched by its route path and cast to
 * its interface.
 */
package com.drabevan.module.login.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.app.IApp
import com.drabevan.common.service.login.ILogin
import com.drabevan.common.service.region.IRegion
import com.drabevan.common.service.update.IUpdate
import com.drabevan.common.service.web.ICommonWeb

// ARouter looks this class up by name, so it keeps the generated name.
class `LoginWithViewPagerFragment$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a LoginWithViewPagerFragment throws ClassCastException here.
        val target: LoginWithViewPagerFragment = target as LoginWithViewPagerFragment
        // The fragment must have arguments or this line throws. A missing "router_is_tablet" key
        // yields false.
        target.isTablet = target.arguments!!.getBoolean("router_is_tablet")
        // The nullable casts let a lookup that returns null leave the field null instead of
        // throwing.
        target.regionService = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
        target.accountService = ARouter.getInstance().build("/account/IAccount").navigation() as IAccount?
        target.updateService = ARouter.getInstance().build("/update/UpdateService").navigation() as IUpdate?
        target.webService = ARouter.getInstance().build("/web/IWeb").navigation() as ICommonWeb?
        target.needDistrict = target.arguments!!.getBoolean("district", target.needDistrict)
        target.appService = ARouter.getInstance().build("/app/IApp").navigation() as IApp?
        target.loginService = ARouter.getInstance().build("/login/ILogin").navigation() as ILogin?
    }

}
