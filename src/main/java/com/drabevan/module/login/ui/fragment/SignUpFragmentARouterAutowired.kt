/*
 * Fills a SignUpFragment's services and route arguments. inject resolves the web and region
 * services by path, then copies each extra string from the fragment's arguments into the matching
 * field.
 */
package com.drabevan.module.login.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.region.IRegion
import com.drabevan.common.service.web.ICommonWeb

public class `SignUpFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any): Unit {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a SignUpFragment with arguments set, or the cast or !! throws; a missing
    // key leaves its field null.
    val substitute = target as SignUpFragment
    // The web service cast is non-null and throws if the lookup fails, while the region service
    // may end up null.
    substitute.webService = ARouter.getInstance().build("/web/IWeb").navigation() as
        ICommonWeb
    substitute.regionService = ARouter.getInstance().build("/region/RegionService").navigation() as
        IRegion?
    substitute.openId = substitute.arguments!!.getString("extra_open_id")
    substitute.unionId = substitute.arguments!!.getString("extra_union_id")
    substitute.nickName = substitute.arguments!!.getString("extra_nick_name")
    substitute.account = substitute.arguments!!.getString("extra_account")
    substitute.fbUserId = substitute.arguments!!.getString("extra_fb_user_id")
    substitute.googleIdToken = substitute.arguments!!.getString("extra_google_user_id")
  }
}
