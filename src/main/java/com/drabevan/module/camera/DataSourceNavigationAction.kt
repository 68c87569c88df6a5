package com.drabevan.module.camera

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.position.model.manager.PositionHelper
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Opens the full video list for the active data source; the received list is not read.
 */
internal class DataSourceNavigationAction(
    private val fragment: CameraPlaybackFragment
) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        val CameraPlaybackFragment = fragment
        // Only 0 goes to the all-videos page; every other dataSource value opens the local videos
        // container.
        when (CameraPlaybackFragment.cameraPlaybackViewModel.dataSource) {
            0 -> {
                JumpToPageUtil.jumpToCameraAllFragment(
                    CameraPlaybackFragment.cameraRootViewModel.did,
                    PositionHelper.getInstance().currentPosition.value
                )
            }
            else -> {
                (CommonUtils
                    .findRootFragment(CameraPlaybackFragment) as BaseSupportFragment)
                    .start(
                        ARouter.getInstance().build("/lm_camera/AQARA_LOCAL_VIDEOS_CONTAINER_FRAGMENT")
                            .withParcelable("key_camera_entity", CameraPlaybackFragment.cameraViewModel.cameraEntity)
                            .navigation() as ISupportFragment
                    )
            }
        }
    }
}
