package com.drabevan.module.camera.viewmodel

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.p2p.entity.LocalVideoDownloadEvent

internal suspend fun CameraLocalVideosViewModel.handleDownloadEvent(event: LocalVideoDownloadEvent?){
    if (event == null) return
    // Events for other devices are dropped before anything is posted or counted.
    if (did != event.did)  return
    videoDownloadEventLivedata.postValue(event)
    var time = event.requestTimestamp
    // 秒级时间戳转换为毫秒
    if (time <= 100000000000L)  time *= 1000
    if(event.event == 6){ //下载成功
        successCount++
        Logs.e("start downloading finished $time")
        deleteTask(time)
        return
    }
    // 异常下载失败
    if(event.event ==4 || event.event == 5){
        failedCount++
        currentDownloadingCountLiveData.postValue(0)
    }
    // The task is looked up by the millisecond time, so the conversion above must run first. If no
    // task is found, the update is skipped but the queue still advances.
    val task = dao.getTask(did ?: "",time)
    task?.copy(event = event.event,progress = event.progress,filePath = event.filePath)?.let { dao.updateTask(it) }
    // 更新完就尝试开始下一个任务
    processDownloadQueue()
}
