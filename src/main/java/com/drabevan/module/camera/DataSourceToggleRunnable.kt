package com.drabevan.module.camera

internal class DataSourceToggleRunnable(
    private val fragment: CameraPlaybackFragment
) : Runnable {
    /**
     * Flips dataSource between 0 and 1 and applies the new value; any other value is left
     * unchanged and nothing is applied.
     */
    override fun run() {
        val CameraPlaybackFragment = fragment
        when (CameraPlaybackFragment.cameraPlaybackViewModel.dataSource) {
            0 -> {
                CameraPlaybackFragment.cameraPlaybackViewModel.dataSource = 1
                CameraPlaybackFragment.setDataSourceType(CameraPlaybackFragment.cameraPlaybackViewModel.dataSource)
            }
            1 -> {
                CameraPlaybackFragment.cameraPlaybackViewModel.dataSource = 0
                CameraPlaybackFragment.setDataSourceType(CameraPlaybackFragment.cameraPlaybackViewModel.dataSource)
            }
        }
    }
}
