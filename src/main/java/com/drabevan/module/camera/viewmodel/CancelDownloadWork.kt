package com.drabevan.module.camera.viewmodel

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.aqara.album.db.entity.DownloadTask
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 internal suspend fun CameraLocalVideosViewModel.cancelDownloadWork(task: DownloadTask) = withContext(
    Dispatchers.IO) {
    try {
        Logs.e("stop downloading ${task.timeStamp}")
        // The handler gets the task timestamp in seconds, e.g. 1700000000123 becomes 1700000000.
        // Nothing is sent when there is no connector or handler.
        p2pDownloadConnector?.handler?.obtainMessage(23, task.timeStamp / 1000)?.sendToTarget()
        if (!task.localPath.isNullOrEmpty()) {
            val file = File(task.localPath!!)
            if (file.exists()) {
                file.delete()
            }
        }
        // The row is removed even when no local file existed.
        dao.deleteTask(did ?: "", task.timeStamp)
        processDownloadQueue()
    } catch (e: Exception) {
        // Keep the task but store it with status 4 when cancelling fails
        dao.updateTask(task.copy(status = 4))
    }
}
