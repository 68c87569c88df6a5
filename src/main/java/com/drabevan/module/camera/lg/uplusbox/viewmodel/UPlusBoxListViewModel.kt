/*
 * Pages one device's cloud video list from UPlusBoxRepository into three LiveData lists, deletes
 * videos by file id or by date, and loads storage info. refresh and loadMore go through
 * loadVideoListData, which converts each page, formats each item's date and then feeds the flat,
 * titled and gallery lists through addByList. Paging is driven by a time window: alreadyLoad
 * decides whether a response replaces or extends the lists, and lastVideo supplies the next
 * endTime. The groups set is shared by the add and remove paths so each date title row appears
 * once in uboxListLiveData. A gallery player reads selection and position through the adapter
 * returned by get().
 */
package com.drabevan.module.camera.lg.uplusbox.viewmodel

import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DateUtil
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoBody
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoByDateBody
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxStorageEntity
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.lg.uplusbox.model.entity.VideoType
import com.drabevan.module.camera.lg.uplusbox.model.repository.UPlusBoxRepository
import com.drabevan.module.camera.lg.uplusbox.ui.entity.GalleryData
import com.drabevan.module.camera.lg.uplusbox.ui.entity.UBoxGalleryData
import com.uber.autodispose.autoDispose

import io.reactivex.disposables.Disposable

class UPlusBoxListViewModel : BaseRefreshViewModel(), GetGalleryPlayerViewModel {
    /**
     * Holds the gallery player's entries. setSelectItem replaces it with one entry, and
     * clearAllList resets it to empty.
     */
    val galleryListLiveData = MutableLiveData<List<GalleryData<*, *>>>(mutableListOf())

    //只有videoItem
    val videoListLiveData = MutableLiveData<MutableList<Video>>(mutableListOf())

    //包含日期标题和videoItem
    val uboxListLiveData = MutableLiveData<MutableList<Video>>(mutableListOf())

    //get storage info
    val storageLiveData = MutableLiveData<UPlusBoxStorageEntity>()

    var did: String = ""
    var videoType: VideoType = VideoType.ALL

    /**
     * Lower bound of the request window. refresh sets it to null, meaning no lower bound, and
     * loadMore reuses whatever value was last stored.
     */
    var startTime: Long? = 0
    /**
     * Upper bound of the request window. refresh resets it, and loadMore moves it to the trigger
     * time of the last loaded video.
     */
    var endTime = 0L
    /**
     * When greater than 0, refresh starts from this time instead of the current clock.
     */
    var specialEndTime = 0L
    /**
     * The in-flight list request. It is disposed before each new request, so only the latest
     * page's response reaches the lists.
     */
    var subscribe: Disposable? = null
    /**
     * Running count of items received since the last refresh. 0 means the next response is treated
     * as the first page.
     */
    var alreadyLoad = 0

    var startIndex = 0
    /**
     * Page size. A page shorter than this ends paging.
     */
    private val perPageCount = 30
    /**
     * Paging cursor: the last item of the most recent successful page.
     */
    var lastVideo: Video? = null
    var authToken: String? = null
    val deleteVideoRespond by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    /**
     * Dates whose title row is already in uboxListLiveData. This keeps a date that spans two pages
     * from getting a second title.
     */
    private val groups = ArraySet<String>()//存日期标题
    val TAG = this::class.java.simpleName
    var storageService = ""//如 HCBOX
    val loadVideoListRespondLiveData by lazy { MutableLiveData<ApiResponseWithJava<MutableList<Video>>>() }
    private val uPlusBoxRepository by lazy { UPlusBoxRepository() }
    var galleryPosition = 0

    /**
     * Adapter that exposes galleryPosition and galleryListLiveData to the player. It allows
     * deletion of every entry.
     */
    private val galleryPlayerViewModel = object : GalleryPlayerViewModel() {
        override fun getCurrentPosition(): Int = galleryPosition

        override fun setCurrentPosition(currentPosition: Int) {
            galleryPosition = currentPosition
        }

        override fun getGalleryDataList(): LiveData<List<GalleryData<*, *>>> = galleryListLiveData

        override fun getGalleryDataSetSize() {

        }

        override fun isCanBeDeleted(): Boolean = true

    }

    private fun videoMapToGallery(video: Video): UBoxGalleryData {
        return UBoxGalleryData(video.auth, video)
    }

    private fun videoMapToGallery(list: List<Video>): List<GalleryData<*, *>> {
        return list.map { videoMapToGallery(it) }
    }

    /**
     * Skips loading emissions, stores the returned service name, or "" when there is none, and
     * passes it to result.
     */
    fun getStorageService(service: String? = null, result: (String) -> Unit) {
        uPlusBoxRepository.getStorageService(service).filter { !it.isLoading() }.autoDispose(this)
            .subscribe {
                storageService = it.data?.service ?: ""
                result(storageService)
            }
    }

    /***
     * 刷新
     */
    override fun refresh() {
        // Titles are rebuilt from scratch because the first page of a refresh clears all lists.
        groups.clear()
        alreadyLoad = 0
        // Example: with specialEndTime 0, the window ends now; with specialEndTime 1700000000000,
        // it ends at that instant.
        endTime = if (specialEndTime > 0) {
            specialEndTime
        } else {
            System.currentTimeMillis()
        }
        startTime = null

        loadVideoListData(did, videoType, null, endTime)
    }

    override fun loadMore() {
        // With no page loaded yet, endTime stays as it was.
        endTime = lastVideo?.triggerTime ?: endTime
        loadVideoListData(did, videoType, startTime, endTime)
    }

    /**
     * 选中
     */
    fun setSelectItem(video: Video) {
        // The gallery gets a single entry for this video. Its delete callback places the item
        // under a synthetic title of the same date, because deleteSelectedVideos ignores entries
        // that appear before any title. The item is marked selected, so it is removed by file id.
        listOf(video).map { video ->
            UBoxGalleryData(video.auth, did, video).apply {
                setOnDeleteCallback { currentData ->
                    val title = Video().apply { isTitle = true; time = currentData!!.time }
                    deleteSelectedVideos(mutableListOf(title, currentData!!.apply { isSelected = true }))
                    deleteVideoRespond
                }
            }
        }.toMutableList().also {
            galleryListLiveData.value = it
        }
        // The list now has one entry, so the player starts at index 0.
        galleryPlayerViewModel.currentPosition = 0
    }

    /**
     * 加载数据
     */
    fun loadVideoListData(did: String, videoType: VideoType, startTime: Long?, endTime: Long) {
        // These are stored so that refresh and loadMore can repeat the same query with a new
        // window.
        this.did = did
        this.videoType = videoType
        this.startTime = startTime
        this.endTime = endTime
        subscribe?.dispose()
        // The offset is always 0. Later pages are reached by lowering endTime rather than by
        // index.
        subscribe =
            uPlusBoxRepository.getVideoList(did, videoType.value, 0, perPageCount, startTime, endTime)
                .map {
                    ApiResponseWithJava<MutableList<Video>>().apply {
                        errorCode = it.errorCode
                        status = it.status
                        message = it.message
                        requestId = it.requestId
                    }.also { response ->
                        mutableListOf<Video>().also { list ->
                            it.data?.apply {
                                list.addAll(videoList)
                                list.forEach { video ->
                                    video.auth = video.authorization
                                    // A trigger time of 0 or less leaves time unchanged.
                                    if (video.triggerTime > 0) {
                                        video.time =
                                            DateUtil.toDataStringWithOutHHmm(video.triggerTime)
                                    }
                                    video.requestId = response.requestId
                                }
                                response.data = list
                            } ?: kotlin.run {
                                response.data = list
                            }
                            // A finished response with no items is re-marked EMPTY.
                            if (list.isEmpty() && !it.isLoading()) {
                                response.status = ApiResponseWithJava.Status.EMPTY
                            }
                        }
                    }

                }.autoDispose(this).subscribe {
                    // An empty first page clears stale results from a previous refresh.
                    if (it.status == ApiResponseWithJava.Status.EMPTY && isFirstPage()) {
                        clearAllList()
                    }
                    if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                        // The first page replaces the lists, and later pages append to them.
                        if (isFirstPage()) {
                            clearAllList()
                        }
                        addByList(it.data)
                        this.lastVideo = it.data.lastOrNull()
                    }
                    loadVideoListRespondLiveData.value = it
                    // Example: 30 items signal loadMoreComplete; 12 items, or an empty later page
                    // (size 0), signal loadMoreEnd. Either way, the count is added to alreadyLoad.
                    if ((it.isEmpty() && !isFirstPage()) || it.isSuccess()) {
                        val resultSize = it.data.size
                        if (resultSize < perPageCount) {
                            loadMoreEnd.postValue(true)
                        } else {
                            loadMoreComplete.postValue(true)
                        }
                        alreadyLoad += resultSize
                    }
                }
    }

    override fun isFirstPage(): Boolean = alreadyLoad == 0

    /**
     * The three lists are always updated together so that they stay in step.
     */
    private fun addByList(list: MutableList<Video>) {
        addToVideoList(list)
        addToUboxList(list)
        addToGalleryList(list)
    }

    private fun removeByList(list: MutableList<Video>) {
        removeVideoList(list)
        removeUboxList(list)
        removeGalleryList(list)
    }

    private fun addToGalleryList(list: MutableList<Video>) {
        // Empty implementation
    }

    private fun removeGalleryList(list: MutableList<Video>) {
        // Empty implementation
    }

    /**
     * Builds a copy and assigns it back so observers see a new list. groupBy keeps dates in
     * first-seen order. Example: page [a 05/01, b 05/01, c 04/30] with empty groups appends [title
     * 05/01, a, b, title 04/30, c]. A next page [d 04/30] appends only d.
     */
    private fun addToUboxList(list: MutableList<Video>) {
        // Non-null because the list starts empty and the clear methods reset it to an empty list.
        val oldVideoList = uboxListLiveData.value!!
        val newVideoList = oldVideoList.toMutableList()
        mutableListOf<Video>().also { listV ->
            list.groupBy { it.time }.entries.onEach { en ->
                //标题
                en.key.also {
                    if (groups.contains(it).not()) {
                        listV.add(Video().apply {
                            this.isTitle = true
                            this.time = en.key
                        })
                        groups.add(it)
                    }
                }
                listV.addAll(en.value)
            }
        }.also {
            newVideoList.addAll(it)
        }
        uboxListLiveData.value = newVideoList
    }

    private fun addToVideoList(list: MutableList<Video>) {
        // The current list is changed in place and then reassigned so that observers are notified.
        videoListLiveData.value?.apply {
            addAll(list)
        }.also {
            videoListLiveData.value = it
        }
    }

    private fun clearAllList() {
        clearVideoList()
        clearUboxList()
        clearGalleryList()
    }

    private fun clearGalleryList() {
        galleryListLiveData.value = mutableListOf()
    }

    private fun clearUboxList() {
        uboxListLiveData.value = mutableListOf()
    }

    private fun clearVideoList() {
        videoListLiveData.value = mutableListOf()
    }


    // Private function to remove items from uBox list
    private fun removeUboxList(list: MutableList<Video>) {
        // Removes matches using Video equality, then drops titles left without items. Example:
        // from [T1, a, T2, b], removing b leaves T2 last, so it is dropped; removing a leaves T1
        // next to T2, so T1 is dropped.
        val oldVideoList = uboxListLiveData.value!!
        val newVideoList = oldVideoList.toMutableList()
        newVideoList.removeAll(list)
        val deleteTitleList = mutableListOf<Video>()
        // Titles are judged within the remaining list. A title is dropped when the next item is also a
        // title, or when it is the last item.
        newVideoList.onEachIndexed { index, video ->
            if (video.isTitle) {
                if (index + 1 < newVideoList.size) {
                    if (newVideoList[index + 1].isTitle) {
                        //下个元素或者是title，则移除当前的title
                        deleteTitleList.add(video)
                    }
                } else {
                    //已经是最后一个元素的title，移除当前title
                    deleteTitleList.add(video)
                }
            }
        }
        newVideoList.removeAll(deleteTitleList)
        deleteTitleList.forEach {
            // Forgetting the date lets a later page add its title again.
            groups.remove(it.time)
        }
        // Posted asynchronously, while the flat list in removeVideoList is set directly.
        uboxListLiveData.postValue(newVideoList)
    }

    // Private function to remove items from video list
    private fun removeVideoList(list: MutableList<Video>) {
        videoListLiveData.value?.apply {
            removeAll(list)
        }.also {
            videoListLiveData.value = it
        }
    }

    fun deleteAllVideos() {
        // On success, paging restarts and only the titled list is emptied. The response is posted
        // whether or not the call succeeded.
        uPlusBoxRepository.deleteAllVideos(did).autoDispose(this).subscribe {
            if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                alreadyLoad = 0
                uboxListLiveData.postValue(mutableListOf())
            }
            deleteVideoRespond.postValue(it)
        }
    }

    /**
     * url类型的删除
     * time类型的删除
     */
    fun deleteSelectedVideos(data: MutableList<Video>) {
        //1.按日期删除
        val deleteDateVideo = mutableListOf<Video>()
        val deleteUrlVideo = mutableListOf<Video>()
        var parentItem: Video? = null
        data.forEach {
            if (it.isTitle) {
                parentItem = it
            }
            parentItem?.apply {
                if (isSelected) {
                    deleteDateVideo.add(it)
                } else if (it.isSelected) {
                    deleteUrlVideo.add(it)
                }
            }
        }
        //1.如果title被选中，则按照时间删除
        val deleteTimeList = mutableListOf<Video>()
        // Only title rows carry the dates that the date request needs.
        deleteDateVideo.forEach {
            if (it.isTitle) {
                deleteTimeList.add(it)
            }
        }
        //2.按照url 删除,非title选中的
        if (deleteUrlVideo.isNotEmpty()) {
            // Entries without a file id are left out of the request body.
            val dataBody = DeleteVideoBody(
                did = did,
                videoFileIds = deleteUrlVideo.mapNotNull { it.videoFileId }.toMutableList()
            )
            // On success, the removal uses the same list that was sent. The response is posted
            // even on failure.
            uPlusBoxRepository.deleteVideosByFileId(dataBody).autoDispose(this).subscribe {
                if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                    removeByList(deleteUrlVideo)
                }
                deleteVideoRespond.postValue(it)
            }
        }

        // This request can run alongside the file-id request, so observers of deleteVideoRespond
        // may receive two responses.
        if (deleteTimeList.isNotEmpty()) {
            val dataBody = DeleteVideoByDateBody(
                did = did,
                videoType = videoType.value,
                dates = deleteTimeList.map { it.time.replace("/", "") }.toMutableList()
            )
            uPlusBoxRepository.deleteVideosByDate(dataBody).autoDispose(this).subscribe {
                if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                    // This removes the titles together with their items.
                    removeByList(deleteDateVideo)
                }
                deleteVideoRespond.postValue(it)
            }
        }

    }



    fun getHCStorage(deviceId: String) {
        // Sets the value directly, unlike loadStorageData, which posts it.
        uPlusBoxRepository.getHCStorage(deviceId).autoDispose(this).subscribe {
            storageLiveData.value = it.data
        }
    }

    /**
     * 加载storage的数据，如果是HC，则请求HC的存储信息
     */
    fun loadStorageData(deviceId: String? = "", service: String) {
        // Only the literal "HCBOX" uses the device's storage call. Every other service uses
        // getStorage, which takes no device id.
        if ("HCBOX" == service) {
            uPlusBoxRepository.getHCStorage(deviceId).autoDispose(this).subscribe {
                storageLiveData.postValue(it.data)
            }
        } else {
            uPlusBoxRepository.getStorage().autoDispose(this)
                .subscribe {
                    storageLiveData.postValue(it.data)
                }
        }
    }

    public override fun onCleared() {
        // Releases the remembered dates when the ViewModel is discarded.
        groups.clear()
    }

    /**
     * The player reaches this ViewModel's gallery list and position through this adapter.
     */
    override fun get(): GalleryPlayerViewModel {
        return galleryPlayerViewModel
    }
}
