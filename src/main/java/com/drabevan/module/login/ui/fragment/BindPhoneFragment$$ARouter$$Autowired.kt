/*
 * Fills a BindPhoneFragment's injectable fields when ARouter injection runs on it. It looks up the
 * two services by route path and copies six string extras from the fragment's arguments, using the
 * same keys as the fragment's companion constants.
 */
package com.drabevan.module.login.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.region.IRegion
import com.drabevan.common.service.web.ICommonWeb

/**
 * Injects the @Autowired fields of [BindPhoneFragment].
 */
class `BindPhoneFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The argument must be a BindPhoneFragment whose arguments Bundle is set, or the cast or the
     * !! throws; a key missing from the Bundle leaves that field null.
     */
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as BindPhoneFragment
        substitute.webService = ARouter.getInstance().build("/web/IWeb").navigation() as ICommonWeb
        substitute.regionService = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
        substitute.openId = substitute.arguments!!.getString("extra_open_id")
        substitute.unionId = substitute.arguments!!.getString("extra_union_id")
        substitute.nickName = substitute.arguments!!.getString("extra_nick_name")
        substitute.account = substitute.arguments!!.getString("extra_account")
        substitute.fbUserId = substitute.arguments!!.getString("extra_fb_user_id")
        substitute.googleIdToken = substitute.arguments!!.getString("extra_google_user_id")
    }
}
