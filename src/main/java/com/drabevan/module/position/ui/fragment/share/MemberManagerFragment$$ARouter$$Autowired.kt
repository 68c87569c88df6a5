package com.drabevan.module.position.ui.fragment.share

import com.alibaba.android.arouter.facade.template.ISyringe
import com.drabevan.module.position.model.entity.result.ShareInfoEntity

// The injector ARouter looks up by "<target class>$$ARouter$$Autowired": the member's share, the home's
// name, id and time zone, whether the viewer owns it and the page to return to; a missing extra keeps the
// field's own value.
class `MemberManagerFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as MemberManagerFragment
    val args = substitute.arguments ?: return
    substitute.shareInfo = args.getSerializable(MemberManagerFragment.EXTRA_SHARE_INFO) as ShareInfoEntity? ?: substitute.shareInfo
    substitute.homeName = args.getString(MemberManagerFragment.EXTRA_HOME_NAME, substitute.homeName)
    substitute.homeId = args.getString(MemberManagerFragment.EXTRA_HOME_ID, substitute.homeId)
    substitute.homeZone = args.getString(MemberManagerFragment.EXTRA_HOME_ZONE, substitute.homeZone)
    substitute.targetClassName = args.getString(MemberManagerFragment.EXTRA_TARGET_CLASS_NAME, substitute.targetClassName)
    substitute.isHost = args.getBoolean(MemberManagerFragment.EXTRA_HOME_HOST, substitute.isHost ?: false)
  }
}
