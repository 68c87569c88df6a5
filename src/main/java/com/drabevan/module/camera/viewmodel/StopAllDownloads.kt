package com.drabevan.module.camera.viewmodel

import com.drabevan.external.utils.log.Logs

internal suspend fun CameraLocalVideosViewModel.stopAllDownloads() {
    ifStoped = true

    // Stop P2P download if running
    try {
        // A failure to reach the P2P handler is only logged, so tasks are still marked stopped.
        p2pDownloadConnector?.handler?.obtainMessage(23)?.sendToTarget()
    } catch (e: Exception) {
        Logs.e("stop all download error: ${e.message}")
    }

    val tasks = dao.getAllTasks(did ?: "")
    // Mark all downloading tasks as stopped
    val downloadingTasks = tasks
        .filter { it.status == 1 } // DOWNLOADING
        .map {
            it.status = 3 // STOP
            it
        }

    // Only tasks in status 1 are rewritten, as status 3; other tasks keep their status.
    dao.updateTasks(downloadingTasks)
    // Counters reset so that a later run starts from zero.
    currentDownloadingCountLiveData.postValue(0)
    successCount = 0
    failedCount = 0
}
