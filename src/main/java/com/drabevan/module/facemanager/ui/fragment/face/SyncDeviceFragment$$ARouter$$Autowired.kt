/*
 * Fills SyncDeviceFragment's routed fields from its argument bundle: inject casts the target, then
 * reads the jump source int and the device id string, each falling back to the field's current
 * value when the key is absent.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SyncDeviceFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val t: SyncDeviceFragment = target as SyncDeviceFragment
    t.mJumpSource = t.getArguments()!!.getInt("jump_source", t.mJumpSource!!)
    t.mDid = t.getArguments()!!.getString("device_id", t.mDid)
  }
}
