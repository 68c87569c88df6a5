package com.drabevan.module.position.ui.fragment.share

import com.alibaba.android.arouter.facade.template.ISyringe
import com.drabevan.module.position.model.entity.result.ShareInfoEntity

// The injector ARouter looks up by "<target class>$$ARouter$$Autowired": the invitation's share and its
// home's id and time zone; a missing extra keeps the field's own value.
class `MemberWaitingAgreeFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as MemberWaitingAgreeFragment
    val args = substitute.arguments ?: return
    substitute.shareInfo = args.getSerializable("extra_share_info") as ShareInfoEntity? ?: substitute.shareInfo
    substitute.homeZone = args.getString("extra_home_zone", substitute.homeZone)
    substitute.homeId = args.getString("extra_home_id", substitute.homeId)
  }
}
