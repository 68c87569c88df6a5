package com.drabevan.module.camera.viewmodel

import com.drabevan.module.camera.aqara.album.db.entity.DownloadTask

internal suspend fun CameraLocalVideosViewModel.addTaskAndUpdate(downloadTask: DownloadTask){
    dao.insertTask(downloadTask)
    // The count is refreshed after the insert so it includes the new task.
    updateTotalTaskCount()
    processDownloadQueue()
}
