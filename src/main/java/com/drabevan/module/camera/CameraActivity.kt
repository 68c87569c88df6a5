package com.drabevan.module.camera

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.base.ui.fragment.BaseFragment

/**
 * Hosts the camera page (or the routed fragment named by "router_fragment_target_path") with the
 * launching intent's extras ("config": the CameraEntity) as its arguments.
 */
@Route(path = "/lm_camera/AQARA_CAMERA_ACTIVITY")
class CameraActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?): Int = R.layout.lm_camera_activity

    override fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val path = intent.getStringExtra("router_fragment_target_path") ?: "/lm_camera/AQARA_CAMERA_FRAGMENT"
            val fragment = ARouter.getInstance().build(path).with(intent.extras).navigation() as BaseFragment
            loadRootFragment(R.id.fl_container, fragment)
        }
    }
}
