package com.drabevan.module.position.ui.fragment.share

import com.alibaba.android.arouter.facade.template.ISyringe
import com.drabevan.module.position.model.entity.result.ShareInfoEntity

// The injector ARouter looks up by "<target class>$$ARouter$$Autowired": the member's share and its home's
// name and id; a missing extra keeps the field's own value.
class `MemberAgreedFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as MemberAgreedFragment
    val args = substitute.arguments ?: return
    substitute.shareInfo = args.getSerializable("extra_share_info") as ShareInfoEntity? ?: substitute.shareInfo
    substitute.homeName = args.getString("extra_home_name", substitute.homeName)
    substitute.homeId = args.getString("extra_home_id", substitute.homeId)
  }
}
