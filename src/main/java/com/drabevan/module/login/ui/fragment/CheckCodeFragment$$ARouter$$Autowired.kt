/*
 * Fills a CheckCodeFragment in one pass: its fields come from its arguments bundle and its region
 * service from the router.
 */
package com.drabevan.module.login.ui.fragment

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.region.IRegion

// The injector ARouter looks up by "<target class>$$ARouter$$Autowired": the account, the code's purpose and
// the third-party ids the route hands on; a missing extra keeps the field's own value.
class `CheckCodeFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as CheckCodeFragment
    // Without an arguments bundle nothing is set, not even regionService, because that lookup
    // comes after this return.
    val args = substitute.arguments ?: return
    // Bundle.getString with a default also returns the field's own value when the key maps to
    // null.
    substitute.mAccount = args.getString(CheckCodeFragment.EXTRA_ACCOUNT, substitute.mAccount)
    substitute.mType = args.getString(CheckCodeFragment.EXTRA_TYPE, substitute.mType)
    substitute.openId = args.getString(CheckCodeFragment.EXTRA_OPEN_ID, substitute.openId)
    substitute.unionId = args.getString(CheckCodeFragment.EXTRA_UNION_ID, substitute.unionId)
    substitute.nickName = args.getString(CheckCodeFragment.EXTRA_NICK_NAME, substitute.nickName)
    // This key and "district" are literal strings rather than the fragment's constants, so whoever
    // puts them into the bundle must use the same text.
    substitute.isSignUp = args.getBoolean("extra_sign_up", substitute.isSignUp)
    // Each line writes a separate field, so the position of the service lookup among the reads has
    // no effect.
    substitute.regionService = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
    substitute.authCode = args.getString(CheckCodeFragment.EXTRA_AUTH_CODE, substitute.authCode)
    substitute.countryCode = args.getString(CheckCodeFragment.EXTRA_COUNTRY_CODE, substitute.countryCode)
    substitute.userId = args.getString(CheckCodeFragment.EXTRA_USER_ID, substitute.userId)
    substitute.fbUserId = args.getString(CheckCodeFragment.EXTRA_FB_USER_ID, substitute.fbUserId)
    substitute.googleUserId = args.getString(CheckCodeFragment.EXTRA_GOOGLE_USER_ID, substitute.googleUserId)
    substitute.needDistrict = args.getBoolean("district", substitute.needDistrict)
  }
}
