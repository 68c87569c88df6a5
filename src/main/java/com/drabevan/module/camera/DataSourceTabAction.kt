package com.drabevan.module.camera

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

/**
 * Switches the screen between data-source tabs; a null tabIndex, or any value other than 0 or 1,
 * does nothing.
 */
internal class DataSourceTabAction(
    private val tabIndex: Int?,
    private val fragment: CameraPlaybackFragment
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val CameraPlaybackFragment = fragment

        when (tabIndex) {
            0 -> {
                CameraPlaybackFragment.updateFilterEnable(true)
                CameraPlaybackFragment.binding.ivFilter.setImageDrawable(ResourcesCompat.getDrawable(CameraPlaybackFragment.resources, R.drawable.icon_camera_album_filter , CameraPlaybackFragment.context?.theme))
                CameraPlaybackFragment.switchBottomTab("tab2")
                CameraPlaybackFragment.binding.btnStyle.isVisible = true
                // LiveData ignores a repeat observe of the same observer with the same owner, so
                // invoking this tab again adds no duplicates.
                CameraPlaybackFragment.cameraPlaybackViewModel.currentPlayTsLiveData.observe(CameraPlaybackFragment.viewLifecycleOwner, CameraPlaybackFragment.albumTsObserver)
                CameraPlaybackFragment.cameraPlaybackViewModel.firstVisibleEventItemTsLiveData.observe(CameraPlaybackFragment.viewLifecycleOwner, CameraPlaybackFragment.firstVisibleEventItemTsObserver)
            }

            1 -> {
                val recordBeanDateWrappers = CameraPlaybackFragment.recordBeanDateWrappers
                // Filtering is only offered when some record has a type other than 0, 1 or 21
                CameraPlaybackFragment.updateFilterEnable(recordBeanDateWrappers.any { recordBeanDateWrapper ->
                    recordBeanDateWrapper.recordBeans.any {
                        it.type != 0 && it.type != 1 && it.type != 21
                    }
                })
                CameraPlaybackFragment.binding.ivFilter.setImageDrawable(ResourcesCompat.getDrawable(CameraPlaybackFragment.resources, R.drawable.icon_camera_xstream_filter, CameraPlaybackFragment.context?.theme))
                CameraPlaybackFragment.switchBottomTab("tab4")
                // Tab 1 hides btnStyle, which tab 0 shows again.
                CameraPlaybackFragment.cameraPlaybackViewModel.currentP2pPlayTsLiveData.observe(CameraPlaybackFragment.viewLifecycleOwner, CameraPlaybackFragment.p2pTsObserver)
                CameraPlaybackFragment.binding.btnStyle.isVisible = false
            }
        }
    }
}
