package com.drabevan.module.camera

/**
 * Suspends, so it must be called from a coroutine.
 */
internal suspend fun CameraPlaybackFragment.loadDeviceInfo() {
    cameraRootViewModel.getDeviceInfo()
}
