package com.drabevan.module.camera.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 internal suspend fun CameraLocalVideosViewModel.pauseAllExistingTasksWork() = withContext(Dispatchers.IO) {
    val pendingAndDownloadingTasks = dao.getAllTasks(did ?: "")
    // Tasks with status 1 or 2 are switched to status 3
    val updatedPendingDownloadingTasks = pendingAndDownloadingTasks
        .filter {
            it.status == 1 ||
                    it.status == 2
        }
        .map { it.copy(status = 3) }

    // Skips the DAO write when nothing was in status 1 or 2.
    if (updatedPendingDownloadingTasks.isNotEmpty()) {
        dao.updateTasks(updatedPendingDownloadingTasks)
    }

    // The total counts every task of the device, not only the paused ones.
    totalTasksLiveData.postValue(pendingAndDownloadingTasks.size)
}
