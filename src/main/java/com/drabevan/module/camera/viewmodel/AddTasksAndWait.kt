package com.drabevan.module.camera.viewmodel

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.aqara.album.db.entity.DownloadTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

internal suspend fun CameraLocalVideosViewModel.addTasksAndWait(downloadTasks: List<DownloadTask>){
    runBlocking {
        insertTasksToDb(downloadTasks)
    }
    // 尝试10次等待数据库插入完
    for(count in 0..9){
        val totalTaskCount =  dao.getTotalTaskCount(did?:"")
        Logs.e("insert task count $totalTaskCount")
        if (totalTaskCount >0){
            updateTotalTaskCount()
            // 更新完就尝试开始下一个任务
            processDownloadQueue()
            return
        }
        // Ten polls 50 ms apart wait about 500 ms. If no task shows up by then, the queue is not
        // started.
        delay(50)
    }
}
