/*
 * Copies FaceStatusFragment's arguments into its fields. When the fragment has no arguments, every
 * field is left unchanged.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import com.alibaba.android.arouter.facade.template.ISyringe
import com.drabevan.module.facemanager.model.bean.FaceInfo

/** Fills FaceStatusFragment's @Autowired fields from its arguments (ARouter looks it up as "<class>$$ARouter$$Autowired"); a missing key keeps the field's value. */
class `FaceStatusFragment$$ARouter$$Autowired` : ISyringe {
    @Suppress("UNCHECKED_CAST")
    override fun inject(target: Any) {
        val substitute = target as FaceStatusFragment
        val args = substitute.arguments ?: return
        substitute.mDeviceId = args.getString(FaceStatusFragment.EXTRA_DEVICEID, substitute.mDeviceId)
        // If the field is null and the key is absent, the value falls back to FROM_SYNC_DEVICE.
        substitute.mJumpSource = args.getInt(FaceStatusFragment.EXTRA_JUMP_SOURCE, substitute.mJumpSource ?: FaceStatusFragment.FROM_SYNC_DEVICE)
        substitute.mStatusResult = args.getInt(FaceStatusFragment.EXTRA_RESULT, substitute.mStatusResult ?: 0)
        (args.getSerializable(FaceStatusFragment.EXTRA_FACELIST) as ArrayList<FaceInfo>?)?.let { substitute.mFaceList = it }
        // containsKey guards this read, because getLong returns 0 for a missing key and would
        // overwrite mFaceId.
        if (args.containsKey(FaceStatusFragment.EXTRA_FACEID)) substitute.mFaceId = args.getLong(FaceStatusFragment.EXTRA_FACEID)
    }
}
