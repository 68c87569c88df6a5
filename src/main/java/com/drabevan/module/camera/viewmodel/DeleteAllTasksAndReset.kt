package com.drabevan.module.camera.viewmodel

internal suspend fun CameraLocalVideosViewModel.deleteAllTasksAndReset(){
    // Only this device's tasks are removed; a null did becomes an empty key.
    dao.deleteAllTasks(did?:"")
    currentDownloadingCountLiveData.postValue(0)
    updateTotalTaskCount(true)
}
