package com.drabevan.module.camera.aqara.album

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.entity.TypeColorEntity
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.model.entity.VideoSubTag
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.AwsSpec
import com.drabevan.module.lock.entity.DeviceInfo
import com.uber.autodispose.AutoDispose
import kotlin.math.max

open class AlbumViewModel : BaseRefreshViewModel() {

    internal val albumRepository = CameraAlbumRepository()
    private val cameraRepository = CameraRepository()

    val doRefreshLiveEvent = MutableLiveData<Set<Int>>()
    private val isRefreshingLiveData = MutableLiveData<Boolean>()
    private var awsSpec: AwsSpec? = null
    lateinit var currentType: Set<Int>
        private set
    lateinit var currentTypeLiveData: MutableLiveData<Set<Int>>
        private set
    // currentFilterType 是筛选时使用
    private lateinit var currentFilterType: Set<Int>
    lateinit var currentFilterTypeLiveData: MutableLiveData<Set<Int>>
        private set
    lateinit var currentPlayItemLiveData: MutableLiveData<ItemEntity<*>?>
        private set

    var currentSelectDateInMs = 0L
        private set
    lateinit var currentSelectDateInMsLiveData: MutableLiveData<Long>
        private set
    lateinit var did: String
        private set
    private lateinit var model: String

    var devicePrivateUrl: String? = null
        private set

    var faceIdArray: LongArray? = null
        private set

    var carIdArray: LongArray? = null
        private set

    var eventIdList: List<String>? = null
        private set

    // 视频类型筛选条件
    lateinit var eventSelectedPackageTypeList: Set<Int>
        private set
    lateinit var eventSelectedRoomList: Set<String>
        private set
    lateinit var eventSelectedDeviceTypeList: Set<String>
        private set
    lateinit var eventSelectedColorList: Set<String>
        private set
    private lateinit var aiSelectedTagIds: Set<String>

    lateinit var eventTypeColorMap: Map<Int, TypeColorEntity>
        private set
    lateinit var eventTypeColorRespondLiveData: MutableLiveData<ApiResponseWithJava<*>>
        private set
    var eventTypeColorResponseWithJava: ApiResponseWithJava<List<TypeColorEntity>>? = null
        private set

    var existDateQueryResponseWithJava: ApiResponseWithJava<List<AlbumDataExistEntity>>? = null
        private set
    lateinit var existDateLiveEvent: MutableLiveData<ApiResponseWithJava<List<AlbumDataExistEntity>>>
        private set
    lateinit var eventConditionQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>>
        private set

    var eventConditionResponseWithJava: ApiResponseWithJava<List<EventConditionEntity>>? = null
        private set

    private val perPageCount: Int

    private lateinit var aiModelTypes: List<VideoSubTag>

    /**
     * Loads one page for typeSet. A fresh load (startIndex 0 and not loadUpper) replaces the list;
     * loadUpper pages are put in front of it, and other pages are appended.
     */
    open fun getDataFromCloud(typeSet: Set<Int>, startTimeInMs: Long, endTimeInMs: Long, startIndex: Int, loadUpper: Boolean) {
        val exactTypeSet = getFinalTypeSet(typeSet)
        // Nothing is requested when no type is left; the list is emptied and marked End.
        if (exactTypeSet.isEmpty()) {
            val albumListState = getAlbumListState(typeSet)
            albumListState.albumList.clear()
            albumListState.alreadyLoad = 0
            albumListState.loadMoreStateLiveData.value = LoadMoreStatus.End
            notifyAlbumListUpdate(typeSet)
            return
        }
        // Ids only narrow the query when their type (7, 20 or 22) is in the current filter;
        // otherwise an empty list is sent.
        val faceIds = if (currentFilterType.contains(7)) faceIdArray else longArrayOf()
        val carIds = if (currentFilterType.contains(20)) carIdArray else longArrayOf()
        val triggerIds = if (currentFilterType.contains(22)) eventIdList else arrayListOf()
        // When the filter has 9999 but no tag is picked, every AI model tag is sent; without 9999
        // no tag is sent.
        val aiTagIds = if (!currentFilterType.contains(9999)) {
            mutableSetOf()
        } else if (aiSelectedTagIds.isEmpty()) {
            aiModelTypes.map { it.tagId }.toSet()
        } else {
            aiSelectedTagIds
        }
        // 9999 is sent as AI tag ids, not as a type
        val newTypeSet = exactTypeSet.filter { it != 9999 }.toSet()
        albumRepository.getRemoteVideoListWithTimeRange(
            did, model, newTypeSet, startTimeInMs, endTimeInMs, startIndex, perPageCount,
            tagIds = aiTagIds,
            ids = mergeArrays(faceIds, carIds),
            eventIds = triggerIds?.toList(),
            isUp = if (loadUpper) 1 else 0
        )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                val albumListState = getAlbumListState(typeSet)
                // The refresh indicator is tied to the fresh load only, so paging in either
                // direction never shows or hides it.
                if (it.isLoading) {
                    if (startIndex == 0 && !loadUpper) {
                        // show loading only when necessary
                        isRefreshingLiveData().value = true
                    }
                } else {
                    if (it.isSuccess || it.isEmpty) {
                        val data = it.data
                        if (startIndex == 0 && !loadUpper) {
                            albumListState.albumList.clear()
                            albumListState.alreadyLoad = 0
                            albumListState.upperAlreadyLoad = 0
                        }

                        updateAwsSpec(data)
                        updateFaceInfoMap(data.faceInfoList)
                        updateCarInfoMap(data.carInfoList)
                        val responseSize = it.data.size()
                        // A short page marks the end, e.g. 12 of 20 gives End. A full page of 20
                        // gives Complete, even if the next request returns nothing.
                        val status = if (responseSize < perPageCount) {
                            LoadMoreStatus.End
                        } else {
                            LoadMoreStatus.Complete
                        }
                        if (loadUpper) {
                            albumListState.upperLoadMoreStateLiveData.value = status
                        } else {
                            albumListState.loadMoreStateLiveData.value = status
                        }

                        if (loadUpper) {
                            albumListState.upperAlreadyLoad += responseSize
                        } else {
                            albumListState.alreadyLoad += responseSize
                        }
                        // A success is reported as EMPTY when nothing has been loaded in either
                        // direction.
                        if (albumListState.alreadyLoad == 0 && albumListState.upperAlreadyLoad == 0) {
                            it.status = ApiResponseWithJava.Status.EMPTY
                        }

                        // With no AwsSpec available, no item from this page is added.
                        if (loadUpper) {
                            val awsSpec = getAwsSpec()
                            if (awsSpec != null) {
                                // fileList 反序处理
                                val loadedList = mutableListOf<ItemEntity<*>>()
                                // fileList is walked in reverse so that items, plus whatever
                                // addItemData adds, keep their order once the block is inserted at
                                // index 0.
                                for (galleryData in data.fileList.reversed()) {
                                    if (galleryData.awsSpec == null) {
                                        galleryData.awsSpec = awsSpec
                                    }
                                    addItemData(loadedList, galleryData)
                                }
                                //防止重复合并相同时间的视频
                                val lastLoadedData = loadedList.lastOrNull()
                                if (lastLoadedData != null) {
                                    val firstLoadedData = albumListState.albumList.firstOrNull()?.userData
                                    if (lastLoadedData.userData is GalleryData &&
                                        firstLoadedData is Long &&
                                        isSameDay(
                                            (lastLoadedData.userData as GalleryData).triggerTime,
                                            firstLoadedData
                                        )
                                    ) {
                                        albumListState.albumList.removeAt(0)
                                    }
                                    albumListState.albumList.addAll(0, loadedList)
                                    // 更新首个数据时间
                                    albumListState.albumList.firstOrNull { it.userData is GalleryData }
                                        ?.let { firstDataFromNewLoad ->
                                            if (firstDataFromNewLoad.userData is GalleryData) {
                                                // videoLen is scaled by 1000 to match triggerTime in
                                                // ms, e.g. 1_700_000_000_000 + 15 * 1000 =
                                                // 1_700_000_015_000. max() means firstEndTime never
                                                // moves back.
                                                val realFirstEndTime = (firstDataFromNewLoad.userData as GalleryData).run { triggerTime + videoLen * 1000 }
                                                albumListState.firstEndTime =
                                                    max(realFirstEndTime, albumListState.firstEndTime)
                                            }
                                        }
                                }
                            }
                        } else {
                            // Items without their own spec get the shared one before they are
                            // listed.
                            val awsSpec = getAwsSpec()
                            if (awsSpec != null) {
                                for (galleryData in data.fileList) {
                                    if (galleryData.awsSpec == null) {
                                        galleryData.awsSpec = awsSpec
                                    }

                                    addItemData(albumListState.albumList, galleryData)
                                }

                                albumListState.albumList.firstOrNull { it.userData is GalleryData }
                                    ?.let { firstDataFromNewLoad ->
                                        if (firstDataFromNewLoad.userData is GalleryData) {
                                            val realFirstEndTime = (firstDataFromNewLoad.userData as GalleryData).run { triggerTime + videoLen * 1000 }
                                            albumListState.firstEndTime =
                                                max(realFirstEndTime, albumListState.firstEndTime)
                                        }
                                    }
                            }
                        }
                        notifyAlbumListUpdate(typeSet)
                    } else {
                        if (loadUpper) {
                            albumListState.upperLoadMoreStateLiveData.value = LoadMoreStatus.Fail
                        } else {
                            albumListState.loadMoreStateLiveData.value = LoadMoreStatus.Fail
                        }
                    }

                    if (startIndex == 0 && !loadUpper) {
                        // only clear loading when necessary
                        isRefreshingLiveData().value = false
                    }
                }

                // Every emission, including loading, is forwarded, and selection mode is reset
                // each time.
                albumListState.loadAlbumListRespondLiveData.setValue(it)
                updateSelectMode(false)
            }, {
                // A thrown error only marks the direction that was loading as Fail.
                val albumListState = getAlbumListState(typeSet)
                if (loadUpper) {
                    albumListState.upperLoadMoreStateLiveData.value = LoadMoreStatus.Fail
                } else {
                    albumListState.loadMoreStateLiveData.value = LoadMoreStatus.Fail
                }
            })
    }

    /**
     * Null results are cached too, so a device with no info is not queried again. Failed requests
     * are not cached.
     */
    private val cacheDeviceInfos = hashMapOf<String, DeviceInfo?>()

    suspend fun getDeviceInfo(): DeviceInfo? {
        // An empty did returns null without a request.
        return if (did.isEmpty()) null
        else getDeviceInfoById(did)
    }

    suspend fun getDeviceInfoById(deviceId: String): DeviceInfo? {
        if (deviceId.isEmpty()) {
            return null
        }

        // containsKey, not a null check, so a cached null is returned without a new request.
        if (cacheDeviceInfos.containsKey(deviceId)) {
            return cacheDeviceInfos[deviceId]
        }
        // The endpoint takes a JSON array of ids; only one id is sent, and only the first entry of
        // the result is used.
        val json = "[\"$deviceId\"]"
        val res = cameraRepository.getDeviceInfo(json)
        if (res.isSuccess) {
            val info = res.data.firstOrNull()
            cacheDeviceInfos[deviceId] = info
            return info
        }
        return null
    }
}
