package com.drabevan.module.camera

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.fragment.BaseFragment

/**
 * Root of the camera list page (route AQARA_CAMERA_LIST_FRAGMENT, hosted by CameraListActivity): shows the home
 * space's camera list from the launching extras (PositionId, IsLockOrientation, ShowLandscape, POSITION), as the
 * camera page's container does for one camera.
 */
@Route(path = "/lm_camera/AQARA_CAMERA_LIST_FRAGMENT")
class AqaraCameraListContainerFragment : BaseFragment(), RootFragment {

    override fun getResLayoutId(): Int = R.layout.fragment_camera_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On restore the fragment manager brings the list back itself.
        if (savedInstanceState == null) {
            val args = arguments
            loadRootFragment(
                R.id.main_container,
                CameraListFragment.newInstance(
                    args?.getString(CameraListFragment.POSITION_KEY) ?: "",
                    args?.getBoolean(CameraListFragment.IS_LOCK_ORIENTATION) ?: false,
                    args?.getBoolean(CameraListFragment.SHOW_LANDSCAPE) ?: false,
                    args?.getInt(CameraListFragment.RECYCLER_VIEW_POSITION, -1) ?: -1
                )
            )
        }
    }
}
