package com.drabevan.module.camera.aqara.album

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.aqara.album.entity.AqaraRemoteItemEntity
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.entity.LimitEntity
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.aqara.album.entity.TypeColorEntity
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus
import com.drabevan.module.camera.model.entity.VideoSubTag
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.AWSManager
import com.drabevan.module.camera.utils.AwsSpec
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestImagePermissionsKt
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.position.model.manager.PositionHelper
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch

class AlbumViewModel : BaseRefreshViewModel() {

    var isShowLandscape: Boolean = false

    private var NoName = 0
    private var awsSpec: AwsSpec? = null
    private var carGroupName: String? = null
    private var carIdArray: LongArray? = null
    private var carIdResponseWithJava: ApiResponseWithJava<List<CarInfo>>? = null
    private var carLimitEntity: LimitEntity? = null
    private var cloudStorageServiceStatus: CloudStorageServiceOpenStatus? = null
    private var cloudStorageServiceStatusV2: CloudStorageServiceStatusV2? = null
    private var devicePrivateUrl: String? = null
    private var eventConditionResponseWithJava: ApiResponseWithJava<List<EventConditionEntity>>? = null
    private var eventIdList: List<String>? = null
    private var eventTypeColorResponseWithJava: ApiResponseWithJava<List<TypeColorEntity>>? = null
    private var existDateQueryResponseWithJava: ApiResponseWithJava<List<AlbumDataExistEntity>>? = null
    private var faceGroupName: String? = null
    private var faceIdArray: LongArray? = null
    private var faceIdResponseWithJava: ApiResponseWithJava<List<FaceInfo>>? = null
    private var faceLimitEntity: FamilyLimitEntity? = null
    val albumRepository: CameraAlbumRepository = CameraAlbumRepository()
    private val cameraRepository: CameraRepository = CameraRepository()

    private val reselectedTabLiveEvent: MutableLiveData<Set<Int>> = MutableLiveData()
    private val jumpToDetailFragmentLiveEvent: MutableLiveData<Boolean> = MutableLiveData()
    private val doRefreshLiveEvent: MutableLiveData<Set<Int>> = MutableLiveData()
    private val jumpToType: SingleLiveEvent<Set<Int>> = SingleLiveEvent()
    private val isRefreshingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val muteLiveData: MutableLiveData<Boolean>

    private var multiChoiceMode = false
    private var firstRefresh: Boolean = false
    private val HasName: Int
    private var multiChoiceAlbumListState: AlbumListState = AlbumListState()
    var pendingDeleteType: Set<Int> = setOf(-1)
        private set

    val pendingDeleteVideos: MutableList<ItemEntity<*>> = arrayListOf()

    private val removeFaceFromDeviceLiveData: MutableLiveData<ApiResponseWithJava<String>>

    lateinit var currentType: Set<Int>
    private val currentTypeLiveData: MutableLiveData<Set<Int>>

    private val cloudLengthResultLiveData: MutableLiveData<CloudLengthResultEntity>

    private var currentFilterType: Set<Int>
    private val currentFilterTypeLiveData: MutableLiveData<Set<Int>>

    val vasHomeOpenStatusLiveData: MutableLiveData<VasHomeOpenStatus>
    private val currentPlayItemLiveData: MutableLiveData<ItemEntity<*>>
    private val awsManager: AWSManager
    private val inSelectMode: MutableLiveData<Boolean>
    private val selectModeEnableLiveData: MutableLiveData<Boolean>
    private val faceLimitLiveData: MutableLiveData<FamilyLimitEntity>
    private val carLimitLiveData: MutableLiveData<LimitEntity>
    private var currentSelectDateInMs: Long = 0L

    val currentSelectDateInMsLiveData: MutableLiveData<Long>
    val cloudStorageServiceStatusLiveData: MutableLiveData<CloudStorageServiceOpenStatus>
    val cloudStorageServiceStatusV2LiveData: MutableLiveData<CloudStorageServiceStatusV2>
    private lateinit var did: String
    private lateinit var model: String
    var isShared: Boolean = false
        private set

    var isLockOrientation: Boolean = false
        private set

    private var isGroupType = false

    //事件type类型过滤条件
    lateinit var eventSelectedPackageTypeList: Set<Int>
    lateinit var eventSelectedRoomList: Set<String>
    lateinit var eventSelectedDeviceTypeList: Set<String>
    lateinit var eventSelectedColorList: Set<String>
    lateinit var aiSelectedTagIds: Set<String>

    lateinit var filterSelectedMap: Map<String?, Any?>

    lateinit var eventTypeColorMap: Map<Int, TypeColorEntity>

    private val eventTypeColorRespondLiveData: MutableLiveData<ApiResponseWithJava<*>>
    private val faceIdQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>>
    private val carIdQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>>
    private val existDateLiveEvent: MutableLiveData<ApiResponseWithJava<List<AlbumDataExistEntity>>>
    private val eventConditionQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>>
    private var hasNameFaceInfoListLiveData: MutableLiveData<List<FaceInfo>>
    private var hasNameCarInfoListLiveData: MutableLiveData<List<CarInfo>>
    private var typeToListMap: HashMap<Set<Int>, AlbumListState>
    private val perPageCount: Int
    private var faceInfoMap: Map<Long, FaceInfo>
    private var homeFaceInfoMap: Map<Long, FaceInfo>
    private var hasNameFaceGroupMap: Map<String, List<FaceInfo>>
    private var noNameFaceGroup: List<FaceInfo>

    private var tabList: List<TabEntity> = emptyList()

    companion object {
        const val EVENT_FILTER_ROOM_TYPE = 1
        const val EVENT_FILTER_DEVICE_TYPE = 2
        const val EVENT_FILTER_COLOR_TYPE = 3
    }

    /**
     * Puts a date title item before the entry when the list is empty or when its day differs from
     * the last item's. A title is only checked for when the last item has type 0 and holds
     * GalleryData; after any other last item the entry is added with no title.
     */
    private fun addItemData(list: MutableList<ItemEntity<*>>, data: GalleryData) {
        val lastData = list.lastOrNull()
        if (lastData != null) {
            if (lastData.type == 0) {
                val galleryData = lastData.userData
                if (galleryData is GalleryData) {
                    if (!isSameDay(galleryData.triggerTime, data.triggerTime)) {
                        list.add(newTitleItem(data.triggerTime))
                    }
                }
            }
        } else {
            list.add(newTitleItem(data.triggerTime))
        }
        list.add(AqaraRemoteItemEntity(data))
    }

    /**
     * Loads local media only when an activity is given and image permission is held. Otherwise the
     * list for typeList is reset to empty and permission is requested, but only for the tab
     * currently shown.
     */
    private fun getDataFromLocal(activity: Activity?, typeList: Set<Int>, startTime: Long, endTime: Long, startIndex: Int) {
        if (null != activity && isGranted(activity, PermissionUtils.PERMISSIONS_IMAGE)) {
            getDataFromLocal(typeList, startTime, endTime, startIndex)
        } else {
            val albumListState = getAlbumListState(typeList)
            val albumList = albumListState.albumList
            // Clears loaded items and the load counter so a later load starts again from the first
            // page.
            albumList.clear()
            albumListState.alreadyLoad = 0
            albumListState.loadAlbumListRespondLiveData.postValue(ApiResponseWithJava<List<ItemEntity<*>>>().apply {
                this.data = arrayListOf()
                status = ApiResponseWithJava.Status.EMPTY
            })
            // Set directly rather than posted, so this path must run on the main thread. End stops
            // further load-more calls while there is no permission.
            albumListState.loadMoreStateLiveData.value = LoadMoreStatus.End
            // An empty list leaves nothing to select, so select mode is turned off.
            updateSelectMode(false)

            // 当前类型没有权限时申请图片权限
            if (currentType == typeList && activity != null) {
                activity.requestImagePermissionsKt(
                    {
                        // Once permission is granted, the same query is retried with the original
                        // range and start index.
                        getDataFromLocal(typeList, startTime, endTime, startIndex)
                    },
                    {
                        // If permission is refused, the list stays empty. Load-more state is not
                        // changed again here.
                        val albumListState = getAlbumListState(typeList)
                        val albumList = albumListState.albumList
                        albumList.clear()
                        albumListState.alreadyLoad = 0
                        albumListState.loadAlbumListRespondLiveData.postValue(ApiResponseWithJava<List<ItemEntity<*>>>().apply {
                            this.data = arrayListOf()
                            status = ApiResponseWithJava.Status.EMPTY
                        })
                        updateSelectMode(false)
                    }
                )
            }
        }
    }

    private var noNameCarGroup: MutableList<CarInfo> = mutableListOf()

    private lateinit var carInfoMap: Map<Long, CarInfo>
    private lateinit var hasNameCarGroupMap: Map<String?, List<CarInfo>>
    val faceInfoSubject: PublishSubject<Unit>
    private val carInfoSubject: PublishSubject<Unit>
    private val eventTypeColorSubject: PublishSubject<Unit>
    private var algorithmTypes: List<CloudAlgorithmVideoTypeEntity>
    lateinit var aiModelTypes: List<VideoSubTag>
        private set
    private val cacheDeviceInfos: Map<String, DeviceInfo>

    /**
     * isShared starts as the inverse of admin rights in the current home. init(albumConfigEntity)
     * later overwrites it with the config value.
     */
    fun init(did: String, model: String) {
        this.did = did
        this.model = model
        this.isShared = !PositionHelper.getInstance().isCurrentHomeAdmin
    }

    fun getTabList(): List<TabEntity> {
        return this.tabList
    }

    /**
     * A non-empty list is cached and returned without a request. An empty list, or a failed query,
     * leads to a new request on the next call.
     */
    suspend fun getAiModelTypes(): List<VideoSubTag> {
        if (aiModelTypes.isNotEmpty()) return aiModelTypes

        val result = cameraRepository.queryVideoIntelligentTags()
        if (result.isSuccess()) {
            val entity = result.data
            // Only sub-tags of the group whose id is "-1" are kept. If there is no such group, or
            // tagList is null, the result is an empty list.
            aiModelTypes = entity.tagList.orEmpty()
                .find { it.tagGroupId == "-1" }?.subTags ?: emptyList()
        }
        return aiModelTypes
    }

    fun init(albumConfigEntity: AlbumConfigEntity) {
        val did = albumConfigEntity.did.orEmpty()
        val model = albumConfigEntity.model.orEmpty()
        this.albumConfigEntity = albumConfigEntity
        init(did, model)
        setFaceIdArray(albumConfigEntity.faceIdArray)
        // setOf(-1) is treated as "no specific type", so the jump event only fires for a real type
        // set.
        albumConfigEntity.type?.let {
            if (it != setOf(-1)) {
                jumpToType.value = it
            }
        }
        // Runs asynchronously, so the fields assigned below are set before this coroutine has
        // finished.
        viewModelScope.launch {
            getDeviceInfo()
            getAiModelTypes()
        }
        // Set after init(did, model) so the config value replaces the value derived from admin
        // rights.
        this.isShared = albumConfigEntity.isShared
        // Orientation is locked when the config asks for it or the model is a portrait camera.
        this.isLockOrientation = albumConfigEntity.isLockOrientation || CameraConfig.isPortraitCamera(model)
        this.isShowLandscape = albumConfigEntity.isShowLandscape
        this.tabList = albumConfigEntity.tabList.orEmpty()
    }

    private var albumConfigEntity: AlbumConfigEntity? = null
}
