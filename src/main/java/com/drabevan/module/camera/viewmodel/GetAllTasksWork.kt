package com.drabevan.module.camera.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 internal suspend fun CameraLocalVideosViewModel.getAllTasksWork() = withContext(Dispatchers.IO) {
    val tasks = dao.getAllTasks(did ?: "")
    // postValue is needed because this runs on an IO thread.
    downloadTasksLiveData.postValue(tasks)
    totalTasksLiveData.postValue(tasks.size)
    processDownloadQueue()
}
