/*
 * Hosts the lock camera fragment in a container of its layout. The fragment is created only on a
 * first start, so a recreated activity keeps the fragment the system restored.
 */
package com.drabevan.module.camera.lock

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytavel.kace.AndroidExtensions
import com.drabevan.api.camera.LockCameraEntity
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.camera.R

/**
 * The door lock camera's screen (route /lm_camera/LOCK_CAMERA_ACTIVITY): hosts LockCameraFragmentV2
 * for the lock in the "lock_camera_entity" extra.
 */
@Route(path = "/lm_camera/LOCK_CAMERA_ACTIVITY")
class LockCameraActivity : BaseActivity(), AndroidExtensions {

    /**
     * Reuses the album activity's layout, which provides the lmcc_fl_album_container slot.
     */
    override fun initView(savedInstanceState: Bundle?): Int = R.layout.lm_camera_activity_album

    override fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // A missing extra falls back to a default LockCameraEntity instead of failing.
            val entity = intent.getParcelableExtra<LockCameraEntity>(LockCameraEntity.EXTRA_STRING) ?: LockCameraEntity()
            loadRootFragment(R.id.lmcc_fl_album_container, LockCameraFragmentV2.newInstance(entity))
        }
    }
}
