/*
 * Activity opened through the router path below. It inflates a layout with a content container and
 * places a preset position list fragment in it, passing the launching intent's extras to that
 * fragment.
 */
package com.drabevan.module.camera.component.presetposition

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytavel.kace.AndroidExtensions
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.camera.R

@Route(path = "/lm_camera/CameraPresetPositionList")
class PresetPositionListActivity:BaseActivity(),AndroidExtensions {
    override fun initView(bundle: Bundle?): Int {
        return R.layout.device_camera_activity_preset_position_list
    }

    override fun initData(bundle: Bundle?) {
        // The root fragment is loaded only when the bundle is null, so it is not added a second
        // time when a bundle is passed in.
        if (bundle == null) {
            loadRootFragment(R.id.fl_content, PresetPositionListFragment.newInstance(intent.extras))
        }
    }
}
