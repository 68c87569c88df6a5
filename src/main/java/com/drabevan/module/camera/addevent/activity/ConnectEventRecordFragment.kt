/*
 * Hosts one child fragment in container_fl and passes its own arguments on to it. The child is
 * ConnectEventRecordFragmentV2 when any of the six CameraConfig model checks matches the "model"
 * argument, and ConnectEventRecordOldFragment when none matches or no model is given. Back presses
 * pop the child stack while it holds more than one entry.
 */
package com.drabevan.module.camera.addevent.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.CameraConfig
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootFragment

/**
 * @desc : 事件录像
 */

@Route(path = "/lm_camera/CAMERA_AQARA_CONNECT_EVENT_RECORD_FRAGMENT")
class ConnectEventRecordFragment : BaseFragment(), RootFragment {
    override fun getResLayoutId(): Int = R.layout.fragment_connect_event_record
    override fun onBackPressedSupport(): Boolean {
        // The method returns true only when a child was popped, so with a single entry the press
        // falls through to the default handling.
        var handle = childFragmentManager.backStackEntryCount > 1
        if (handle) {
            popChild()
        }
        return handle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is skipped on restore, because the fragment manager re-creates the child itself and
        // loading again would add a second one.
        if (savedInstanceState == null) {
            val model = arguments?.getString("model")
            val fragment: BaseFragment =
                if (model == null) ConnectEventRecordOldFragment()
                else if (CameraConfig.isG5Camera(model)
                    || CameraConfig.isG350Camera(model)
                    || CameraConfig.isG3Camera(model)
                    || CameraConfig.isG100(model)
                    || CameraConfig.isG4ProCamera(model)
                    || CameraConfig.isG400Camera(model)
                ) {
                    ConnectEventRecordFragmentV2()
                } else {
                    ConnectEventRecordOldFragment()
                }
            fragment.arguments = arguments
            loadRootFragment(R.id.container_fl, fragment)
        }
    }
}
