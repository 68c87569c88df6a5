package com.drabevan.module.camera.viewmodel

import com.drabevan.module.camera.aqara.album.db.entity.DownloadTask

/**
 * The task is saved before the queue is processed again.
 */
internal suspend fun CameraLocalVideosViewModel.updateTaskAndProcessQueue(task: DownloadTask) {
    dao.updateTask(task)
    processDownloadQueue()
}
