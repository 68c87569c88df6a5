package com.drabevan.module.camera.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 internal suspend fun CameraLocalVideosViewModel.deleteTaskWork(timestamp: Long) = withContext(Dispatchers.IO) {
    dao.deleteTask(did ?: "", timestamp)
    updateTotalTaskCount(true)
    // This runs after the delete, so the queue no longer sees this task.
    processDownloadQueue()
}
