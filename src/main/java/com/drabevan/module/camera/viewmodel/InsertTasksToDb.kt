package com.drabevan.module.camera.viewmodel

import com.drabevan.module.camera.aqara.album.db.entity.DownloadTask

/**
 * This only inserts; counts and the download queue are left unchanged.
 */
internal suspend fun CameraLocalVideosViewModel.insertTasksToDb(tasks: List<DownloadTask>){
    dao.insertTasks(tasks)
}
