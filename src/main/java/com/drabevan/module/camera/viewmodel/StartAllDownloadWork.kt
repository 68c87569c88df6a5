package com.drabevan.module.camera.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 internal suspend fun CameraLocalVideosViewModel.startAllDownloadWork() = withContext(
    Dispatchers.IO) {
    // The flag is cleared before statuses change.
    ifStoped = false
    val allTasks = dao.getAllTasks(did ?: "")
    // Every task not in status 1 is switched to status 2
    val updatedTasks = allTasks
        .filter { it.status != 1 }
        .map { it.copy(status = 2) }

    if (updatedTasks.isNotEmpty()) {
        dao.updateTasks(updatedTasks)
    }

    // Reloads the tasks so observers see the updated statuses.
    getAllTasks()
}
