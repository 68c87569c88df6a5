/*
 * Keeps the SD-card video download queue for one device, whose id and password updateInfo sets.
 * Tasks are inserted into the DAO, and processDownloadQueue, under a mutex, turns the first
 * waiting row into the downloading one and sends its start command through a P2P connector made on
 * first use. Progress and results arrive as LocalVideoDownloadEvent on the LiveEventBus.
 * handleDownloadEvent turns them into row updates or deletions, and each path calls
 * processDownloadQueue again, so clips advance one at a time. Pages read every result from the
 * LiveData fields, which are posted from IO.
 */
package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.ConnectorHandlerConstants
import com.drabevan.module.camera.aqara.album.db.DownloadDatabase
import com.drabevan.module.camera.aqara.album.db.entity.DownloadDao
import com.drabevan.module.camera.aqara.album.db.entity.DownloadTask
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.p2p.entity.LocalVideoDownloadEvent
import com.drabevan.module.p2p.entity.P2pDownloadConnector
import com.drabevan.module.p2p.entity.TimeSlot
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The SD-card video manager's model, shared by its pages (by day, by hour, downloads) under their
 * root: the camera's recording switch (set_video), the clips picked for download, and the download
 * queue kept in [DownloadDatabase] and fetched one clip at a time over a P2P download session.
 * Task status: 1 downloading, 2 waiting, 3 stopped, 4/5 failed.
 */
class CameraLocalVideosViewModel : BaseViewModel() {
    val EVENT_EXIT_DOWNLOAD = "event_exit_download"

    var did: String? = null

    /** The device password the player connects with (its player id). */
    private var pwd: String? = null

    /**
     * Created from the database on first access and scoped to each query by did.
     */
    internal val dao: DownloadDao by lazy { DownloadDatabase.getDatabase(applicationContext).downloadDao() }
    /**
     * Made and connected by processDownloadQueue for the first clip, then reused for every later
     * clip; onCleared stops it.
     */
    internal var p2pDownloadConnector: P2pDownloadConnector? = null
    /**
     * Set by stopAllDownloads and cleared by startAllDownloadWork and startDownloadQueue; while it
     * is set, processDownloadQueue starts nothing, even when later events call it.
     */
    internal var ifStoped = false
    /**
     * Counts success events (6) since the last stopAllDownloads; updateTotalTaskCount fires its
     * finish action only when this is above zero.
     */
    internal var successCount = 0
    internal var failedCount = 0
    /**
     * Serialises processDownloadQueue, so an event handler and a user action running together
     * cannot both find no downloading row and start two clips.
     */
    private val queueLock = Mutex()
    private val cameraRepository by lazy { CameraRepository() }

    val selectedTimeSlots = mutableListOf<TimeSlot>()
    val videoOnLiveData = MutableLiveData<Boolean>()
    val hourlyTimeSlotLiveData = MutableLiveData<List<TimeSlot>>()
    val taskLiveData = MutableLiveData<DownloadTask?>()
    val totalTasksLiveData = MutableLiveData<Int>()
    val currentDownloadingCountLiveData = MutableLiveData<Int>()
    val downloadTasksLiveData = MutableLiveData<List<DownloadTask>>()
    val videoDownloadEventLivedata = MutableLiveData<LocalVideoDownloadEvent>()
    val videoDownloadFinishLivedata = MutableLiveData<Boolean>()

    /**
     * Moves each event onto IO, so handleDownloadEvent's DAO reads and writes run off the thread
     * the bus delivers on.
     */
    private val downloadEventObserver = Observer<LocalVideoDownloadEvent> { event ->
        viewModelScope.launch(Dispatchers.IO) { handleDownloadEvent(event) }
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        LiveEventBus.get(LocalVideoDownloadEvent.LOCAL_VIDEO_DOWNLOAD_EVENT, LocalVideoDownloadEvent::class.java)
            .observeForever(downloadEventObserver)
    }

    override fun onCleared() {
        LiveEventBus.get(LocalVideoDownloadEvent.LOCAL_VIDEO_DOWNLOAD_EVENT, LocalVideoDownloadEvent::class.java)
            .removeObserver(downloadEventObserver)
        p2pDownloadConnector?.stopConnect(0)
        super.onCleared()
    }

    /**
     * pwd is read only when the connector is first made, so a later call changes the device id but
     * does not reconnect.
     */
    fun updateInfo(did: String, pwd: String?) {
        this.did = did
        this.pwd = pwd
    }

    /** Reads the camera's recording switch (set_video: 1 on, 0 off). */
    fun queryCameraState() {
        val did = did ?: return
        viewModelScope.launch {
            try {
                val result = cameraRepository.queryResourceString(did, listOf(ATTR_SET_VIDEO))
                val value = result.data?.firstOrNull { it.attr == ATTR_SET_VIDEO }?.value
                // Only "1" means on; a failed query or a missing attribute leaves the LiveData
                // unchanged.
                if (result.isSuccess && value != null) videoOnLiveData.value = value == "1"
            } catch (e: Exception) {
                Logs.e("queryCameraState error: ${e.message}")
            }
        }
    }

    fun updateVideoState(on: Boolean) {
        val did = did ?: return
        viewModelScope.launch {
            try {
                val result = cameraRepository.writeResourceKotlin(did, mapOf(ATTR_SET_VIDEO to if (on) 1 else 0))
                // Posted only on success, so after a failed write the switch keeps showing the old
                // state.
                if (result.isSuccess) videoOnLiveData.value = on
            } catch (e: Exception) {
                UpdateVideoStateErrorLogger(e)
            }
        }
    }

    fun addTasks(downloadTasks: List<DownloadTask>) {
        viewModelScope.launch(Dispatchers.IO) { addTasksAndWait(downloadTasks) }
    }

    fun getAllTasks() {
        viewModelScope.launch { getAllTasksWork() }
    }

    fun deleteTask(timestamp: Long) {
        viewModelScope.launch { deleteTaskWork(timestamp) }
    }

    /** A row's delete: its download is stopped and its file and row removed; the list is read again. */
    fun deleteDownload(task: DownloadTask) {
        viewModelScope.launch {
            cancelDownloadWork(task)
            getAllTasksWork()
        }
    }

    fun startDownload() {
        viewModelScope.launch { startAllDownloadWork() }
    }

    fun stopAll() {
        viewModelScope.launch(Dispatchers.IO) { stopAllDownloads() }
    }

    fun pauseAllExistingTasks() {
        viewModelScope.launch { pauseAllExistingTasksWork() }
    }

    fun cancelAll() {
        viewModelScope.launch(Dispatchers.IO) {
            // stopAllDownloads has just reset successCount, so the finish check in
            // deleteAllTasksAndReset does not fire after a cancel.
            stopAllDownloads()
            deleteAllTasksAndReset()
        }
    }

    /**
     * Starts the next waiting task (status 2) unless the queue is stopped or a task is already
     * downloading; the clip is asked for by its start second.
     */
    internal suspend fun processDownloadQueue() = queueLock.withLock {
        val did = did ?: return@withLock
        // One clip at a time: a row still in status 1 blocks any new start.
        if (ifStoped || dao.getCurrentDownloadingTask(did) != null) return@withLock
        val next = dao.getAllTasks(did).firstOrNull { it.status == 2 }
        if (next == null) {
            currentDownloadingCountLiveData.postValue(0)
            return@withLock
        }
        // The row is stored as downloading before the command goes out, so the next caller through
        // the lock sees it as busy.
        val task = next.copy(status = 1)
        dao.updateTask(task)
        taskLiveData.postValue(task)
        currentDownloadingCountLiveData.postValue(1)
        val connector = p2pDownloadConnector ?: P2pDownloadConnector(did).also {
            p2pDownloadConnector = it
            it.startConnect(pwd, 0)
        }
        // Rows are keyed in milliseconds and the start command takes seconds: 1234567000 ms is
        // sent as 1234567.
        connector.handler.obtainMessage(ConnectorHandlerConstants.CMD_START_DOWNLOAD_VIDEO, task.timeStamp / 1000).sendToTarget()
    }

    /** Posts the task count; with [checkFinish], an emptied queue after downloads ends them. */
    internal suspend fun updateTotalTaskCount(checkFinish: Boolean = false) {
        val total = dao.getTotalTaskCount(did ?: "")
        totalTasksLiveData.postValue(total)
        // An empty queue alone is not enough; at least one clip must have finished since the last
        // stop.
        if (checkFinish && total == 0 && successCount > 0) {
            withContext(Dispatchers.Main) { UpdateTotalTaskCountAction(this@CameraLocalVideosViewModel)(applicationContext) }
        }
    }

    internal suspend fun addTaskAndUpdate(downloadTask: DownloadTask){
        dao.insertTask(downloadTask)
        updateTotalTaskCount()
        processDownloadQueue()
    }

    internal suspend fun addTasksAndWait(downloadTasks: List<DownloadTask>){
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
            delay(50)
        }
    }

    internal suspend fun cancelDownloadWork(task: DownloadTask) = withContext(
        Dispatchers.IO) {
        try {
            Logs.e("stop downloading ${task.timeStamp}")
            // Sends message 23 with the same second value that the start command used for this
            // clip.
            p2pDownloadConnector?.handler?.obtainMessage(23, task.timeStamp / 1000)?.sendToTarget()
            if (!task.localPath.isNullOrEmpty()) {
                val file = File(task.localPath!!)
                if (file.exists()) {
                    file.delete()
                }
            }
            // The row goes only after its file, then the next waiting clip is started.
            dao.deleteTask(did ?: "", task.timeStamp)
            processDownloadQueue()
        } catch (e: Exception) {
            // Keep the task but store it with status 4 when cancelling fails
            dao.updateTask(task.copy(status = 4))
        }
    }

    internal suspend fun deleteAllTasksAndReset(){
        dao.deleteAllTasks(did?:"")
        currentDownloadingCountLiveData.postValue(0)
        updateTotalTaskCount(true)
    }

    internal suspend fun deleteTaskWork(timestamp: Long) = withContext(Dispatchers.IO) {
        // checkFinish is true because this is the path a successful download takes, so the last
        // success can end the whole download.
        dao.deleteTask(did ?: "", timestamp)
        updateTotalTaskCount(true)
        processDownloadQueue()
    }

    internal suspend fun getAllTasksWork() = withContext(Dispatchers.IO) {
        val tasks = dao.getAllTasks(did ?: "")
        downloadTasksLiveData.postValue(tasks)
        totalTasksLiveData.postValue(tasks.size)
        // Reading the list also advances the queue, so opening the downloads page resumes waiting
        // clips.
        processDownloadQueue()
    }

    internal suspend fun handleDownloadEvent(event: LocalVideoDownloadEvent?){
        if (event == null) return
        // Events from other devices are dropped.
        if (did != event.did)  return
        videoDownloadEventLivedata.postValue(event)
        var time = event.requestTimestamp
        // 秒级时间戳转换为毫秒
        if (time <= 100000000000L)  time *= 1000
        if(event.event == 6){ //下载成功
            successCount++
            Logs.e("start downloading finished $time")
            // deleteTask launches deleteTaskWork, which advances the queue itself, so this path
            // returns early.
            deleteTask(time)
            return
        }
        // 异常下载失败
        if(event.event ==4 || event.event == 5){
            // The failed row is still written below with status 4 or 5; because it leaves status
            // 1, the next waiting clip can start.
            failedCount++
            currentDownloadingCountLiveData.postValue(0)
        }
        val task = dao.getTask(did ?: "",time)
        // The event code is stored as the row status unchanged, and progress and path come from
        // the event; a row that is gone is skipped.
        task?.copy(status = event.event,progress = event.progress,localPath = event.filePath)?.let { dao.updateTask(it) }
        // 更新完就尝试开始下一个任务
        processDownloadQueue()
    }

    internal suspend fun insertTasksToDb(tasks: List<DownloadTask>){
        dao.insertTasks(tasks)
    }

    /**
     * Only the stored statuses change: no stop command is sent and ifStoped stays false.
     */
    internal suspend fun pauseAllExistingTasksWork() = withContext(Dispatchers.IO) {
        val pendingAndDownloadingTasks = dao.getAllTasks(did ?: "")
        // Tasks with status 1 or 2 are switched to status 3
        val updatedPendingDownloadingTasks = pendingAndDownloadingTasks
            .filter {
                it.status == 1 ||
                        it.status == 2
            }
            .map { it.copy(status = 3) }

        if (updatedPendingDownloadingTasks.isNotEmpty()) {
            dao.updateTasks(updatedPendingDownloadingTasks)
        }

        // The count is of all rows read, not just the paused ones.
        totalTasksLiveData.postValue(pendingAndDownloadingTasks.size)
    }

    internal suspend fun startAllDownloadWork() = withContext(
        Dispatchers.IO) {
        // Stopped and failed rows become waiting again; getAllTasks then refreshes the list and
        // starts the first one.
        ifStoped = false
        val allTasks = dao.getAllTasks(did ?: "")
        // Every task not in status 1 is switched to status 2
        val updatedTasks = allTasks
            .filter { it.status != 1 }
            .map { it.copy(status = 2) }

        if (updatedTasks.isNotEmpty()) {
            dao.updateTasks(updatedTasks)
        }

        getAllTasks()
    }

    internal suspend fun startDownloadQueue() {
        // Unlike startAllDownloadWork, stored statuses are kept, so stopped rows (3) stay stopped
        // and only waiting ones run.
        ifStoped = false
        processDownloadQueue()
    }

    internal suspend fun stopAllDownloads() {
        // Set first, so events that arrive while stopping cannot start the next clip.
        ifStoped = true

        // Stop P2P download if running
        try {
            p2pDownloadConnector?.handler?.obtainMessage(23)?.sendToTarget()
        } catch (e: Exception) {
            Logs.e("stop all download error: ${e.message}")
        }

        val tasks = dao.getAllTasks(did ?: "")
        // Mark all downloading tasks as stopped
        val downloadingTasks = tasks
            .filter { it.status == 1 } // DOWNLOADING
            .map {
                // The status is changed in place on the rows read from the DAO, and those same
                // objects are written back below.
                it.status = 3 // STOP
                it
            }

        dao.updateTasks(downloadingTasks)
        currentDownloadingCountLiveData.postValue(0)
        // Both counters restart, so a later finish check counts only downloads after this stop.
        successCount = 0
        failedCount = 0
    }

    internal suspend fun updateTaskAndProcessQueue(task: DownloadTask) {
        dao.updateTask(task)
        processDownloadQueue()
    }

    companion object {
        private const val ATTR_SET_VIDEO = "set_video"
    }
}
