/*
 * Copies SetPwdFragment's routed arguments into its fields when ARouter.inject is called on it,
 * and resolves the region service by route path.
 */
package com.drabevan.module.login.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.region.IRegion

// ARouter finds this injector by the name "<target class>$$ARouter$$Autowired".
class `SetPwdFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: SetPwdFragment = target as SetPwdFragment
    // arguments!! throws if the fragment was created without an argument bundle. Nullable fields
    // become null when a key is missing, while the two lateinit fields are assigned only when
    // their key has a value.
    substitute.curActionType = substitute.arguments!!.getString("extra_type")
    substitute.arguments!!.getString("extra_verify_code")?.let { substitute.verifyCode = it }
    substitute.arguments!!.getString("extra_account")?.let { substitute.mAccount = it }
    substitute.openId = substitute.arguments!!.getString("extra_open_id")
    substitute.unionId = substitute.arguments!!.getString("extra_union_id")
    substitute.nickName = substitute.arguments!!.getString("extra_nick_name")
    substitute.fbUserId = substitute.arguments!!.getString("extra_fb_user_id")
    substitute.googleUserId = substitute.arguments!!.getString("extra_google_user_id")
    // The cast yields null when the route resolves to nothing.
    substitute.regionService = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
  }
}
