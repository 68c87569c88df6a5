package com.drabevan.module.camera.aqara.album

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus
import com.drabevan.module.camera.model.entity.VideoSubTag
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import java.util.concurrent.TimeUnit

open class AlbumViewModel : BaseRefreshViewModel() {
    val albumRepository = CameraAlbumRepository()
    private val cameraRepository = CameraRepository()

    var carGroupName: String? = null
    private var eventConditionResponseWithJava: ApiResponseWithJava<List<EventConditionEntity>>? =
        null

    //多选批量删除相关缓存数据
    private var multiChoiceAlbumListState = AlbumListState()

    private val vasHomeOpenStatusLiveData: MutableLiveData<VasHomeOpenStatus> = MutableLiveData()
    var albumConfigEntity: AlbumConfigEntity? = null

    lateinit var did: String
    lateinit var model: String
    lateinit var currentType: Set<Int>
    
    // 事件搜索器的筛选条件
    private lateinit var eventSelectedRoomList: Set<String>
    private lateinit var eventSelectedDeviceTypeList: Set<String>
    private lateinit var eventSelectedColorList: Set<String>
    var eventIdList: MutableList<String>? = null

    private val carIdQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = MutableLiveData()

    lateinit var typeToListMap : HashMap<Set<Int>, AlbumListState>

    /**
     * -1 means no date is selected.
     */
    var currentSelectDateInMs = -1L

    private val perPageCount = 20

    lateinit var aiModelTypes: List<VideoSubTag>

     /**
      * onSuccess runs only when the response succeeds.
      */
     fun queryFaceLimit(positionId: String, onSuccess: (() -> Unit)?) {
        albumRepository.queryFamilyFaceLimit(positionId)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<FamilyLimitEntity>>(this))
            .subscribe{
                if(it.isSuccess){
                    faceLimitEntity = it.data
                    onSuccess?.invoke()
                }
            }
    }

    fun queryPrivateUrl() {
        albumRepository.getDevicePrivateUrl(model)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this))
            .subscribe({
                // Loading emissions and failures leave devicePrivateUrl unchanged. Errors are
                // consumed so the stream does not throw.
                if (!it.isLoading) {
                    if (it.isSuccess) {
                        devicePrivateUrl = it.data
                    }
                }
            }, {
            })
    }

    suspend fun queryVasHomeOpenStatus(): VasHomeOpenStatus? {
        // Returns the cached status when present. On failure it returns the cache, which is null
        // here. postValue applies later, so a call that comes before it lands queries again.
        return if (vasHomeOpenStatusLiveData.value != null) {
            vasHomeOpenStatusLiveData.value
        } else {
            val responseWithJava: ApiResponseWithJava<*> =
                cameraRepository.queryVasHomeOpenStatus(currentHomeId)
            if (responseWithJava.isSuccess) {
                val vasHomeOpenStatus: VasHomeOpenStatus? =
                    responseWithJava.data as VasHomeOpenStatus?
                vasHomeOpenStatusLiveData.postValue(vasHomeOpenStatus)
                vasHomeOpenStatus
            } else {
                vasHomeOpenStatusLiveData.value
            }
        }
    }

    /**
     * The upper range runs from upperStartTime to now, and the lower range runs from the
     * storage-day limit up to upperStartTime. With no date selected (-1) both ranges meet at now.
     * With a date of D ms they meet at D + 1, so records stamped exactly D fall in the lower
     * range.
     */
    fun refresh(activity: Activity?, typeList: Set<Int>) {
        val albumListState = getAlbumListState(typeList)
        albumListState.albumList.clear()
        albumListState.albumList = albumListState.albumList
        val nowInMs = System.currentTimeMillis()
        albumListState.upperEndTime = nowInMs
        val upperStartTime =
            if (currentSelectDateInMs == -1L) nowInMs else currentSelectDateInMs + 1
        albumListState.upperStartTime = upperStartTime

        // A selected date later than now would invert the upper range, so its end is raised to
        // match its start.
        if (albumListState.upperStartTime > albumListState.upperEndTime) {
            albumListState.upperEndTime = albumListState.upperStartTime
        }
        albumListState.loadMoreStateLiveData.value = LoadMoreStatus.Complete
        albumListState.upperLoadMoreStateLiveData.value = LoadMoreStatus.Complete
        albumListState.firstEndTime = upperStartTime
        albumListState.lowerEndTime = upperStartTime
        // With a storage day count of 7, this is now minus 604,800,000 ms.
        albumListState.lowerStartTime =
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(AlbumStartUtils.albumGetStorageDay())

        if (isLocalDataType(typeList)) {
            getDataFromLocal(
                activity,
                typeList,
                albumListState.lowerStartTime,
                albumListState.lowerEndTime,
                0
            )
        } else {
            // Null means no event filter. It is rebuilt below only when condition data exists and
            // at least one room, color or device type is selected.
            eventIdList = null
            eventConditionResponseWithJava?.data?.let {
                val eventConditionList = it
                // The three lateinit selection sets must be initialized before a cloud refresh
                // that has condition data.
                if (eventSelectedRoomList.isNotEmpty() || eventSelectedColorList.isNotEmpty() || eventSelectedDeviceTypeList.isNotEmpty()) {
                    val eventConditionFilterList = eventConditionList
                        .filter { eventCondition ->
                            var categoryValueMatchResult =
                                eventSelectedDeviceTypeList.isEmpty()
                            // An empty device-type selection matches everything. Otherwise one
                            // matching categoryValue is enough. A null condition list then never
                            // matches.
                            eventCondition.appDeviceTypeConditionDTOList?.forEach { appDeviceTypeCondition ->
                                if (eventSelectedDeviceTypeList.isNotEmpty() && !eventSelectedDeviceTypeList.contains(
                                        appDeviceTypeCondition.categoryValue
                                    )
                                ) {
                                } else {
                                    categoryValueMatchResult = true
                                }
                            }

                            return@filter categoryValueMatchResult &&
                                    (eventSelectedRoomList.isEmpty() || eventSelectedRoomList.contains(
                                        eventCondition.positionId
                                    )) &&
                                    (eventSelectedColorList.isEmpty() || eventSelectedColorList.contains(
                                        eventCondition.color
                                    ))
                        }
                    // Conditions without an eventId are dropped. When nothing matches, the result
                    // is an empty list rather than null.
                    val eventIdList = mutableListOf<String>()
                    eventConditionFilterList.forEach {
                        it.eventId?.let { eventId ->
                            eventIdList.add(eventId)
                        }
                    }
                    this.eventIdList = eventIdList
                }
            }
            // Only when a face or car filter is set are face and car info queried along with event
            // type colors before loading.
            if (faceIdArray == null && carIdArray == null) {
                queryEventTypeColor {
                    getDataFromCloud(
                        typeList,
                        albumListState.lowerStartTime,
                        albumListState.lowerEndTime,
                        0
                    )
                }
            } else {
                queryFaceAndCarAndEventTypeColorInfo {
                 getDataFromCloud(
                        typeList,
                        albumListState.lowerStartTime,
                        albumListState.lowerEndTime,
                        0
                    )
                }
            }

        }
    }


    /**
     * Other type lists and the multi-choice list are emptied and marked for refresh so they reload
     * with the new date. Only the current type reloads now.
     */
    fun refreshByCurrentSelectDateInMs() {
        multiChoiceAlbumListState.loadMoreStateLiveData.value = LoadMoreStatus.Complete
        multiChoiceAlbumListState.upperLoadMoreStateLiveData.value = LoadMoreStatus.Complete
        multiChoiceAlbumListState.albumList = mutableListOf()
        multiChoiceAlbumListState.needRefresh = true

        typeToListMap.filterKeys {
            it != currentType
        }.forEach {
            it.value.albumList = mutableListOf()
            it.value.needRefresh = true
        }
        refresh(null, currentType)
    }

    /**
     * Queries a 2 ms window around centerTime for type set {0}, first page only.
     */
    fun refreshToken(centerTime: Long): FlowableSubscribeProxy<ApiResponseWithJava<GallerySetData?>> {
        return albumRepository.getRemoteVideoListWithTimeRange(
            did,
            model,
            setOf(0),
            centerTime - 1,
            centerTime + 1,
            0,
            perPageCount,
            null,
            null,
            null
        ).doOnNext {
            onRefreshTokenResponse(this, it)
        }
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<GallerySetData?>>(this))
    }

    /**
     * The result is posted to removeFaceFromDeviceLiveData, as face removal does. A reload happens
     * only when a car filter is active, after the removed id is dropped from that filter.
     */
    fun removeCarFromDevice(carId: Long) {
        albumRepository.removeDeviceCar(did, arrayOf(carId))
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this))
            .subscribe {
                removeFaceFromDeviceLiveData.postValue(it)
                if (it.isSuccess && carIdArray != null) {
                    carIdArray = carIdArray?.filter {
                        it != carId
                    }?.toLongArray()
                    refresh(null, currentType)
                }
            }
    }

    /**
     * A reload happens only when a face filter is active, after the removed id is dropped from
     * that filter.
     */
    fun removeFaceFromDevice(faceId: Long) {
        albumRepository.removeDeviceFace(did, arrayOf(faceId))
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this))
            .subscribe {
                removeFaceFromDeviceLiveData.postValue(it)
                if (it.isSuccess && faceIdArray != null) {
                    faceIdArray = faceIdArray?.filter {
                        it != faceId
                    }?.toLongArray()
                    refresh(null, currentType)
                }
            }
    }

    var aiSelectedTagIds: Set<String> = setOf()

    var faceIdArray: LongArray? = null

    var carIdArray: LongArray? = null

    var carIdResponseWithJava: ApiResponseWithJava<List<CarInfo>>? = null
        set(value) {
            field = value
            carIdQueryRespondLiveData.postValue(value)
        }

    companion object

}
