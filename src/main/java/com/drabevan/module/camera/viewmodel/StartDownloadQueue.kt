package com.drabevan.module.camera.viewmodel

internal suspend fun CameraLocalVideosViewModel.startDownloadQueue() {
    // Clear the flag that stopAllDownloads sets before processing the queue again.
    ifStoped = false
    processDownloadQueue()
}
