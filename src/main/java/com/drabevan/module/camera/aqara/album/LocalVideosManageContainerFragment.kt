package com.drabevan.module.camera.aqara.album

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootFragment
import com.drabevan.module.camera.base.ui.BaseBackStackFragment

/**
 * The SD-card video manager (route /lm_camera/AQARA_LOCAL_VIDEOS_CONTAINER_FRAGMENT): the root of
 * its pages (by day, by hour, downloads), which share its view models; it opens on the day list
 * for the camera in its "key_camera_entity" argument.
 */
@Route(path = "/lm_camera/AQARA_LOCAL_VIDEOS_CONTAINER_FRAGMENT")
class LocalVideosManageContainerFragment : BaseBackStackFragment(), RootFragment {

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_album

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_album_container, LocalVideoManageFragment().apply { arguments = this@LocalVideosManageContainerFragment.arguments })
        }
    }
}
