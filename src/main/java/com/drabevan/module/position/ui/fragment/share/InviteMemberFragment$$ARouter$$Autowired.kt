package com.drabevan.module.position.ui.fragment.share

import com.alibaba.android.arouter.facade.template.ISyringe

// The injector ARouter looks up by "<target class>$$ARouter$$Autowired": the home invited into, its time
// zone, whether the inviter owns it, the permission chosen for the member and the page to return to; a
// missing extra keeps the field's own value.
class `InviteMemberFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as InviteMemberFragment
    val args = substitute.arguments ?: return
    substitute.positionId = args.getString(InviteMemberFragment.EXTRA_POSITION_ID, substitute.positionId)
    substitute.targetClassName = args.getString("extra_target_class_name", substitute.targetClassName)
    substitute.homeZone = args.getString("extra_home_zone", substitute.homeZone)
    substitute.isHost = args.getBoolean("extra_home_host", substitute.isHost ?: false)
    substitute.memberPermission = args.getInt(InviteMemberFragment.EXTRA_MEMBER_PERMISSION, substitute.memberPermission)
  }
}
