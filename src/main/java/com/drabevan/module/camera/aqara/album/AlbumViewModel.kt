/*
 * Keeps the album pages for one camera. There is one AlbumListState per set of type ids, or a
 * single shared state while multiChoiceMode is on, and each holds the item list with its day title
 * rows, paging counters and two time windows. refresh sets the windows, waits for face, car and
 * event colour answers where needed, and then calls getDataFromCloud to fill the lower window;
 * loadMore pages further down or upward toward the newest time, while local types read files from
 * the repository instead. Deletes mark items selected, send them to local file removal or remote
 * requests, and then shrink the list and its counters. Face, car, event condition and cloud
 * storage answers are cached in fields whose setters publish them, and init must run first because
 * every request uses did and model.
 */
package com.drabevan.module.camera.aqara.album

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.format.DateUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R.string
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.aqara.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.aqara.album.entity.AqaraLocalItemEntity
import com.drabevan.module.camera.aqara.album.entity.AqaraRemoteItemEntity
import com.drabevan.module.camera.aqara.album.entity.AqaraTitleItemEntity
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.entity.LimitEntity
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.aqara.album.entity.TypeColorEntity
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus
import com.drabevan.module.camera.model.entity.VideoSubTag
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.module.camera.special_baby.SpecialBabyPointManager
import com.drabevan.module.camera.utils.AWSManager
import com.drabevan.module.camera.utils.AwsSpec
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.player.utils.HandlerUtils
import com.drabevan.module.player.utils.MediaStoreUtils
import com.drabevan.module.position.model.manager.PositionHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.autoDispose
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * getDataFromCloud is the only open member, so it is the one place a subclass can change how cloud
 * pages are requested.
 */
open class AlbumViewModel : BaseRefreshViewModel() {
    var isShowLandscape: Boolean = false

    /**
     * Face and car entries whose type equals this value go into the unnamed groups; any other type
     * value counts as named.
     */
    var NoName = 0
    var awsSpec: AwsSpec? = null
    var carGroupName: String? = null
    /**
     * Sent as the car filter only while currentFilterType contains 20. updateCarInfoMapByFaceList
     * replaces it with the group's members, and removeCarFromDevice drops single ids from it.
     */
    var carIdArray: LongArray? = null
    /**
     * postValue lets this be assigned from any thread, but observers only get the value once the
     * main thread runs the post.
     */
    var carIdResponseWithJava: ApiResponseWithJava<List<CarInfo>>? = null
        set(value) {
            field = value
            carIdQueryRespondLiveData.postValue(value)
        }
    /**
     * These setters use setValue, so they must be assigned on the main thread.
     */
    var carLimitEntity: LimitEntity? = null
        set(value) {
            field = value
            carLimitLiveData.value = value
        }
    var cloudStorageServiceStatus: CloudStorageServiceOpenStatus? = null
        set(value) {
            field = value
            cloudStorageServiceStatusLiveData.value = value
        }
    var cloudStorageServiceStatusV2: CloudStorageServiceStatusV2? = null
        set(value) {
            field = value
            cloudStorageServiceStatusV2LiveData.value = value
        }
    var devicePrivateUrl: String? = null
    var eventConditionResponseWithJava: ApiResponseWithJava<List<EventConditionEntity>>? = null
        set(value) {
            field = value
            eventConditionQueryRespondLiveData.value = value
        }
    /**
     * Rebuilt by each cloud refresh from the selected room, device type and colour filters; null
     * means no such filter was selected.
     */
    var eventIdList: List<String>? = null
    /** A successful answer fills the colours by event type; every answer is published. */
    var eventTypeColorResponseWithJava: ApiResponseWithJava<List<TypeColorEntity>>? = null
        set(value) {
            field = value
            if (value != null && value.isSuccess) {
                value.data.forEach { entity -> entity.videoEventType?.let { eventTypeColorMap[it] = entity } }
            }
            eventTypeColorRespondLiveData.postValue(value)
        }
    /**
     * Every answer, loading ones included, is pushed to existDateLiveEvent as it arrives.
     */
    var existDateQueryResponseWithJava: ApiResponseWithJava<List<AlbumDataExistEntity>>? = null
        set(value) {
            field = value
            existDateLiveEvent.postValue(value)
        }
    var faceGroupName: String? = null
    /**
     * Sent as the face filter only while currentFilterType contains 7, and merged with carIdArray
     * into one id array for the request.
     */
    var faceIdArray: LongArray? = null
    var faceIdResponseWithJava: ApiResponseWithJava<List<FaceInfo>>? = null
        set(value) {
            field = value
            faceIdQueryRespondLiveData.postValue(value)
        }
    var faceLimitEntity: FamilyLimitEntity? = null
        set(value) {
            field = value
            faceLimitLiveData.value = value
        }
    val albumRepository: CameraAlbumRepository = CameraAlbumRepository()
    val cameraRepository: CameraRepository = CameraRepository()

    val reselectedTabLiveEvent: MutableLiveData<Set<Int>> = MutableLiveData()
    val jumpToDetailFragmentLiveEvent: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives a type set and then at once setOf(-1). Active observers see the set, but an
     * observer that attaches later finds only setOf(-1).
     */
    val doRefreshLiveEvent: MutableLiveData<Set<Int>> = MutableLiveData()
    /**
     * Set by init from the config's type unless that type is setOf(-1).
     */
    val jumpToType: SingleLiveEvent<Set<Int>> = SingleLiveEvent()
    val isRefreshingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val muteLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * While true, getAlbumListState hands every type set the same multiChoiceAlbumListState.
     */
    var multiChoiceMode = false
    var firstRefresh: Boolean = true
    val HasName: Int = 1
    var multiChoiceAlbumListState: AlbumListState = AlbumListState()
    /**
     * setOf(-1) means no local delete is pending; onDeleteSuccess returns at once while it holds
     * that value.
     */
    var pendingDeleteType: Set<Int> = setOf(-1)
        private set

    /**
     * Items removed from the pending type's list when onDeleteSuccess runs; it is filled just
     * before local files are deleted.
     */
    val pendingDeleteVideos: MutableList<ItemEntity<*>> = arrayListOf()

    /**
     * Car removals publish their answers here as well.
     */
    val removeFaceFromDeviceLiveData: MutableLiveData<ApiResponseWithJava<String>> = MutableLiveData()

    /**
     * Besides publishing, this decides which state updateSelectModeEnableState, nextGalleryItem
     * and the date queries read.
     */
    var currentType: Set<Int> = setOf(0)
        set(value) {
            field = value
            currentTypeLiveData.value = value
        }
    val currentTypeLiveData: MutableLiveData<Set<Int>> = MutableLiveData(setOf(0))

    val cloudLengthResultLiveData: MutableLiveData<CloudLengthResultEntity> = MutableLiveData()

    /**
     * getDataFromCloud and queryExistDataDayList test it for 7, 20, 22 and 9999 to decide which
     * extra filters to send.
     */
    var currentFilterType: Set<Int> = emptySet()
        set(value) {
            field = value
            currentFilterTypeLiveData.value = value
        }
    val currentFilterTypeLiveData: MutableLiveData<Set<Int>> = MutableLiveData(emptySet())

    val vasHomeOpenStatusLiveData: MutableLiveData<VasHomeOpenStatus> = MutableLiveData()
    val currentPlayItemLiveData: MutableLiveData<ItemEntity<*>> = MutableLiveData()
    val awsManager: AWSManager = AWSManager.getInstance()
    val inSelectMode: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * True while the current type's list has at least one row, title rows included.
     */
    val selectModeEnableLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val faceLimitLiveData: MutableLiveData<FamilyLimitEntity> = MutableLiveData()
    val carLimitLiveData: MutableLiveData<LimitEntity> = MutableLiveData()
    /** A new date is published and the album reloaded from it; setting the same value again reloads nothing. */
    var currentSelectDateInMs: Long = -1L
        set(value) {
            val old = field
            field = value
            if (old != value) {
                currentSelectDateInMsLiveData.value = value
                refreshByCurrentSelectDateInMs()
            }
        }

    val currentSelectDateInMsLiveData: MutableLiveData<Long> = MutableLiveData(-1L)
    val cloudStorageServiceStatusLiveData: MutableLiveData<CloudStorageServiceOpenStatus> = MutableLiveData()
    val cloudStorageServiceStatusV2LiveData: MutableLiveData<CloudStorageServiceStatusV2> = MutableLiveData()
    /**
     * Empty until init runs; getDeviceInfo returns null while it is empty.
     */
    var did: String = ""
    var model: String = ""
    /**
     * init(did, model) derives it from whether the current home's user is admin, but the config
     * form of init then overwrites it.
     */
    var isShared: Boolean = false
        private set

    /**
     * Also true for models that CameraConfig reports as portrait cameras, whatever the config
     * says.
     */
    var isLockOrientation: Boolean = false
        private set

    /**
     * Only while this is true do the face and car list updates choose a group name and replace the
     * id array with that group's members.
     */
    var isGroupType = false

    //事件type类型过滤条件
    var eventSelectedPackageTypeList: MutableSet<Int> = LinkedHashSet()
    /**
     * refresh builds eventIdList from these sets; an empty set puts no limit on its criterion.
     */
    var eventSelectedRoomList: MutableSet<String> = LinkedHashSet()
    var eventSelectedDeviceTypeList: MutableSet<String> = LinkedHashSet()
    var eventSelectedColorList: MutableSet<String> = LinkedHashSet()
    /**
     * When the 9999 filter is on and this set is empty, every known AI model tag id is sent
     * instead.
     */
    var aiSelectedTagIds: MutableSet<String> = LinkedHashSet()

    var filterSelectedMap: MutableMap<String?, Any?> = LinkedHashMap()

    /**
     * Filled from successful colour answers, keyed by video event type. It is never cleared, so a
     * later entry for the same type overwrites the earlier one.
     */
    var eventTypeColorMap: MutableMap<Int, TypeColorEntity> = LinkedHashMap()

    /**
     * These are SingleLiveEvent instances, so each answer is handed to observers once.
     */
    val eventTypeColorRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    val faceIdQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    val carIdQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    val existDateLiveEvent: MutableLiveData<ApiResponseWithJava<List<AlbumDataExistEntity>>> = SingleLiveEvent()
    val eventConditionQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    var hasNameFaceInfoListLiveData: MutableLiveData<List<FaceInfo>> = MutableLiveData()
    var hasNameCarInfoListLiveData: MutableLiveData<List<CarInfo>> = MutableLiveData()
    /**
     * Keys are compared by set equality, so setOf(1, 2) and setOf(2, 1) share one state.
     */
    var typeToListMap: HashMap<Set<Int>, AlbumListState> = HashMap()
    /**
     * Page size for cloud requests; a page shorter than this marks its direction End.
     */
    val perPageCount: Int = 30
    /**
     * Merged from every cloud page and rebuilt from scratch by updateFaceInfoMapByFaceList.
     */
    var faceInfoMap: MutableMap<Long, FaceInfo> = LinkedHashMap()
    var homeFaceInfoMap: MutableMap<Long, FaceInfo> = LinkedHashMap()
    internal var hasNameFaceGroupMap: MutableMap<String, MutableList<FaceInfo>> = LinkedHashMap()
    internal var noNameFaceGroup: MutableList<FaceInfo> = ArrayList()

    var tabList: List<TabEntity> = emptyList()


    /**
     * Appends a cloud item and puts a day title before it when the list is empty or when the last
     * row is a type 0 item from another day. For example, after an item at 23:50 on one day, an
     * item at 00:10 on the next day first adds a title for that next day.
     */
    private fun addItemData(list: MutableList<ItemEntity<*>>, data: GalleryData) {
        val lastData = list.lastOrNull()
        // When the last row is not type 0, the new item is added under it with no title check.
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
     * Loads the local list only if image permission is granted. Otherwise it publishes an empty
     * list at once, and asks for permission only when typeList is the current type and an activity
     * was given.
     */
    private fun getDataFromLocal(activity: Activity?, typeList: Set<Int>, startTime: Long, endTime: Long, startIndex: Int) {
        if (null != activity && activity.isGranted(PermissionUtils.PERMISSIONS_IMAGE.toList())) {
            getDataFromLocal(typeList, startTime, endTime, startIndex)
        } else {
            val albumListState = getAlbumListState(typeList)
            val albumList = albumListState.albumList
            albumList.clear()
            albumListState.alreadyLoad = 0
            albumListState.loadAlbumListRespondLiveData.postValue(ApiResponseWithJava<List<ItemEntity<*>>>().apply {
                this.data = arrayListOf()
                status = ApiResponseWithJava.Status.EMPTY
            })
            albumListState.loadMoreStateLiveData.value = LoadMoreStatus.End
            updateSelectMode(false)

            // 当前类型没有权限时申请图片权限
            if (currentType == typeList && activity != null) {
                activity.requestImagePermissions(
                    {
                        getDataFromLocal(typeList, startTime, endTime, startIndex)
                    },
                    {
                        // On denial the state is emptied again and published as EMPTY, so the
                        // screen keeps showing no items.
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

    /**
     * Cars whose type equals NoName; rebuilt by updateCarInfoMapByFaceList.
     */
    var noNameCarGroup: MutableList<CarInfo> = mutableListOf()

    var carInfoMap: MutableMap<Long, CarInfo> = LinkedHashMap()
    var hasNameCarGroupMap: MutableMap<String?, MutableList<CarInfo>> = LinkedHashMap()
    /**
     * PublishSubject keeps no past value, so queryFaceAndCarAndEventTypeColorInfo subscribes
     * before it starts the queries that emit on these.
     */
    val faceInfoSubject: PublishSubject<Unit> = PublishSubject.create()
    val carInfoSubject: PublishSubject<Unit> = PublishSubject.create()
    val eventTypeColorSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Cache for getCloudAlgorithmVideoType; an empty list means nothing is cached.
     */
    var algorithmTypes: List<CloudAlgorithmVideoTypeEntity> = emptyList()
    var aiModelTypes: List<VideoSubTag> = emptyList()
        private set
    /**
     * Holds null for devices whose lookup succeeded with no entry, so those are not requested
     * again.
     */
    val cacheDeviceInfos: MutableMap<String, DeviceInfo?> = LinkedHashMap()

    /**
     * Only stores the ids and the admin-derived shared flag; it starts no requests.
     */
    fun init(did: String, model: String) {
        this.did = did
        this.model = model
        this.isShared = !PositionHelper.getInstance().isCurrentHomeAdmin
    }


    /**
     * Returns the cached list when it is not empty. Otherwise it asks the API and keeps the sub
     * tags of the tag group whose id is "-1", so a failed or empty answer is fetched again on the
     * next call.
     */
    suspend fun getAiModelTypes(): List<VideoSubTag> {
        if (aiModelTypes.isNotEmpty()) return aiModelTypes

        val result = cameraRepository.api<CameraApi>().queryVideoIntelligentTags()
        if (result.isSuccess()) {
            val entity = result.data
            aiModelTypes = entity.tagList.orEmpty()
                .find { it.tagGroupId == "-1" }?.subTags ?: emptyList()
        }
        return aiModelTypes
    }

    /**
     * albumConfigEntity is stored before init(did, model), and isShared is assigned after it, so
     * the config's shared flag wins over the admin check.
     */
    fun init(albumConfigEntity: AlbumConfigEntity) {
        val did = albumConfigEntity.did.orEmpty()
        val model = albumConfigEntity.model.orEmpty()
        this.albumConfigEntity = albumConfigEntity
        init(did, model)
        faceIdArray = albumConfigEntity.faceIdArray
        carIdArray = albumConfigEntity.carIdArray
        albumConfigEntity.type?.let {
            if (it != setOf(-1)) {
                jumpToType.value = it
            }
        }
        // Device info and AI model types are fetched in the background, so both caches may still
        // be empty right after init returns.
        viewModelScope.launch {
            getDeviceInfo()
            getAiModelTypes()
        }
        this.isShared = albumConfigEntity.isShared
        this.isLockOrientation = albumConfigEntity.isLockOrientation || CameraConfig.isPortraitCamera(model)
        this.isShowLandscape = albumConfigEntity.isShowLandscape
        // This is the config's own list, so prepareTabList later adds to the same list object.
        this.tabList = albumConfigEntity.tabList.orEmpty()
    }

    var albumConfigEntity: AlbumConfigEntity? = null

    // The day picked in the playback calendar (month one-based) and the days it marked.
    var year = 0
    var month = 0
    var day = 0
    var isCalendarResult = false
    var albumTimeList: List<AlbumDataExistEntity> = emptyList()

    fun getCurrentHomeId(): String {
        return PositionHelper.getInstance().mCurrentHome.homeId
    }

    /**
     * Same rule as the cloud form, but based on LocalGalleryData.time, which holds the file's last
     * modified time.
     */
    private fun addItemData(list: MutableList<ItemEntity<*>>, data: LocalGalleryData) {
        val entity = list.lastOrNull()
        if (entity != null) {
            // A new date title is inserted when the day changes
            if (entity.type == 0 && entity.userData is LocalGalleryData
                    && !isSameDay((entity.userData as LocalGalleryData).time, data.time)) {
                list.add(newTitleItem(data.time))
            }
        } else {
            list.add(newTitleItem(data.time))
        }
        list.add(AqaraLocalItemEntity(data))
    }

    /**
     * Reads every local file of did from the repository and rebuilds the state's list from
     * scratch. The time range and index passed in take no part in the request or the filtering.
     */
    private fun getDataFromLocal(typeSet: Set<Int>, afterTime: Long, beforeTime: Long, pageSize: Int) {
        val observer = this.albumRepository.getLocalVideoList(`did`).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
        // Any thrown error only marks the lower load as Fail; no answer is published.
        val lambda: Consumer<in Throwable?> = Consumer { throwable: Throwable? ->
            val entity = this.getAlbumListState(typeSet)
            if (HandlerUtils.isMainThread()) {
                entity.loadMoreStateLiveData.setValue(LoadMoreStatus.Fail)
            } else {
                entity.loadMoreStateLiveData.postValue(LoadMoreStatus.Fail)
            }
        }
        observer.subscribe(
                Consumer { t: ApiResponseWithJava<List<File>> ->
                    val entity = this.getAlbumListState(typeSet)
                    // LOADING answers skip the list work and are only published.
                    if (t.status !== ApiResponseWithJava.Status.LOADING) {
                        // A response that is neither success nor empty marks the load as Fail;
                        // success and empty both go on to rebuild the list.
                        if (!t.isSuccess() && !t.isEmpty()) {
                            if (HandlerUtils.isMainThread()) {
                                entity.loadMoreStateLiveData.setValue(LoadMoreStatus.Fail)
                            } else {
                                entity.loadMoreStateLiveData.postValue(LoadMoreStatus.Fail)
                            }
                        } else {
                            val localFileList: List<File> = t.data
                            entity.albumList.clear()
                            entity.alreadyLoad = 0
                            val localGalleryDataList: MutableList<LocalGalleryData> = ArrayList<LocalGalleryData>()
                            for (file in localFileList) {
                                // Only .jpg files (type 0) and .mp4 files (type 1) become rows;
                                // any other file is skipped.
                                if (file.absolutePath.endsWith(".jpg")) {
                                    localGalleryDataList.add(this.generateLocalData(file, 0))
                                } else if (file.absolutePath.endsWith(".mp4")) {
                                    localGalleryDataList.add(this.generateLocalData(file, 1))
                                }
                            }
                            for (localData in localGalleryDataList) {
                                this.addItemData(entity.albumList, localData)
                            }
                            this.notifyAlbumListUpdate(typeSet)
                            // alreadyLoad counts every file returned, skipped ones included. The
                            // answer is turned into EMPTY only when that count is 0.
                            entity.alreadyLoad = entity.alreadyLoad + t.data.size
                            if (entity.alreadyLoad == 0) {
                                t.status = ApiResponseWithJava.Status.EMPTY
                            }
                            if (HandlerUtils.isMainThread()) {
                                entity.loadMoreStateLiveData.setValue(LoadMoreStatus.End)
                            } else {
                                entity.loadMoreStateLiveData.postValue(LoadMoreStatus.End)
                            }
                        }
                    }
                    // Each emission is published on the thread that fits: setValue on the main
                    // thread, postValue elsewhere.
                    if (HandlerUtils.isMainThread()) {
                        entity.loadAlbumListRespondLiveData.setValue(t)
                    } else {
                        entity.loadAlbumListRespondLiveData.postValue(t)
                    }
                    this.updateSelectMode(false)
                },
                lambda
        )
    }

    /**
     * removeAll matches by equals, so every row equal to one in item is dropped.
     */
    private fun deleteAlbumList(list: MutableList<ItemEntity<*>>, item: List<ItemEntity<*>>) {
        list.removeAll(item)
    }

    /**
     * Deletes the files on the io scheduler. Below Android R the completion calls onDeleteSuccess;
     * on R and later this chain never calls it.
     */
    private fun deleteLocalVideos(fragment: Fragment?, selectAlbumItemList: List<LocalGalleryData>) {
        val fileList: MutableList<File> = ArrayList<File>()
        for (data in selectAlbumItemList) {
            fileList.add(File(data.path))
        }
        val observer = Observable.fromCallable {
            MediaStoreUtils.deleteFiles(fragment, fileList)
            1
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete { if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) this@AlbumViewModel.onDeleteSuccess() }
                .`as`(AutoDispose.autoDisposable(this))
        // Both the result and any error are dropped.
        observer.subscribe({ }, { })
    }

    private suspend fun fetchSpecialBabyPointIfNeeded() = SpecialBabyPointManager.getOrFetch(did)

    /**
     * type 0 is given to .jpg files and 1 to .mp4 files by the caller.
     */
    private fun generateLocalData(file: File, type: Int): LocalGalleryData {
        val data = LocalGalleryData()
        data.path = file.path
        data.time = file.lastModified()
        data.type = type
        return data
    }

    /**
     * Compares year, month and day of month in the default time zone, so 23:59 and 00:01 of the
     * next day give false.
     */
    private fun isSameDay(firstTime: Long, secondTime: Long): Boolean {
        val first = Calendar.getInstance()
        first.timeInMillis = firstTime
        val second = Calendar.getInstance()
        second.timeInMillis = secondTime

        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
                first.get(Calendar.MONTH) == second.get(Calendar.MONTH) &&
                first.get(Calendar.DAY_OF_MONTH) == second.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Either array may be null. Two nulls give null, one null gives the other array unchanged, and
     * otherwise [1, 2] and [3] give [1, 2, 3].
     */
    private fun mergeArrays(
        first: LongArray?,
        second: LongArray?
    ): LongArray? {
        if (first == null && second == null) {
            return null
        }
        if (first == null) {
            return second
        }
        if (second == null) {
            return first
        }

        return first + second
    }

    /**
     * The title keeps the day start as its time: an item at 15:30 gives 00:00:00.000 of that day
     * in the default zone.
     */
    private fun newTitleItem(time: Long): ItemEntity<*> {
        val c = Calendar.getInstance()
        c.timeInMillis = time
        setDateTimeZero(c)
        return AqaraTitleItemEntity(c.timeInMillis)
    }

    /**
     * Assigning albumList to itself runs its setter, which pushes the list to albumListLiveData;
     * changing the list in place alone notifies nobody.
     */
    internal fun notifyAlbumListUpdate(set: Set<Int>) {
        val albumListState = getAlbumListState(set)
        // The setter uses setValue, so this must run on the main thread.
        albumListState.albumList = albumListState.albumList
        if (currentType == set) {
            updateSelectModeEnableState()
        }
    }

    /**
     * Removes the deleted rows and rebalances the counters used as paging offsets. Deleted items
     * inside [lowerStartTime, lowerEndTime) are taken off alreadyLoad, and every other row, titles
     * included, is taken off upperAlreadyLoad. For example, 3 lower items and 2 other rows give
     * alreadyLoad -3 and upperAlreadyLoad -2.
     */
    internal fun onDeleteRemoteSuccess(
        state: AlbumListState,
        list: List<ItemEntity<*>>,
        set: Set<Int>
    ) {
        deleteAlbumList(state.albumList, list)
        // Count the deleted items that lie inside the lower loaded range
        var lowerDeletedCount = 0
        for (entity in list) {
            if (entity.userData is GalleryData) {
                val data = entity.userData as GalleryData
                if (state.lowerEndTime > data.triggerTime && data.triggerTime >= state.lowerStartTime) {
                    lowerDeletedCount++
                }
            }
        }
        state.upperAlreadyLoad = state.upperAlreadyLoad - (list.size - lowerDeletedCount)
        state.alreadyLoad = state.alreadyLoad - lowerDeletedCount
        notifyAlbumListUpdate(set)
        // An emptied list asks the screen to refresh that type.
        if (state.albumList.isEmpty()) {
            doRefreshLiveEvent.value = set
            doRefreshLiveEvent.value = setOf(-1)
        }
    }

    // Runs the callback once face, car and event type color info have all been emitted
    private fun queryFaceAndCarAndEventTypeColorInfo(function: (() -> Unit)? = null) {
        // The combined wait is subscribed before the three queries start, because the subjects
        // keep no past value. combineLatest needs one emission from each subject, and firstOrError
        // runs the callback only once.
        Observable.combineLatest(
            faceInfoSubject,
            carInfoSubject,
            eventTypeColorSubject
        ) { _: Unit, _: Unit, _: Unit -> }
            .firstOrError()
            .`as`(AutoDispose.autoDisposable<Unit>(this))
            .subscribe { function?.invoke() }
        queryFaceInfo()
        queryCarInfo()
        queryEventTypeColor()
    }

    /**
     * Runs for every emission from refreshToken; only success or empty answers update credentials
     * and info maps.
     */
    private fun onRefreshTokenResponse(response: ApiResponseWithJava<GallerySetData>) {
        if (response.isSuccess() || response.isEmpty()) {
            val data: GallerySetData = response.data
            updateAwsSpec(data)
            updateFaceInfoMap(data.faceInfoList)
            updateCarInfoMap(data.carInfoList)
            val spec = awsSpec
            // Files without a spec get the shared object, so later in-place updates in
            // updateAwsSpec reach them too.
            if (spec != null) {
                for (file in data.fileList) {
                    if (file.awsSpec == null) {
                        file.awsSpec = spec
                    }
                }
            }
        }
    }

    private fun setDateTimeZero(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /**
     * The first call creates the spec from the response. Later calls change it only when the
     * response holds items and a field differs, and they write into the existing object so every
     * file that already holds it sees the new values.
     */
    private fun updateAwsSpec(data: GallerySetData) {
        if (awsSpec == null) {
            awsSpec = awsSpec ?: AwsSpec(
                data.awsAccessKey,
                data.awsSecretKey,
                data.sessionToken,
                data.region,
                data.bucketName,
                data.endpoint
            )
        } else if (data.size() > 0) {
            // Nothing to do when the credentials are unchanged
            if (data.awsAccessKey == awsSpec?.awsAccessKey &&
                data.awsSecretKey == awsSpec?.awsSecretKey &&
                data.sessionToken == awsSpec?.sessionToken &&
                data.region == awsSpec?.region &&
                data.bucketName == awsSpec?.bucketName &&
                data.endpoint == awsSpec?.endpoint
            ) {
                return
            }
            awsSpec?.awsAccessKey = data.awsAccessKey
            awsSpec?.awsSecretKey = data.awsSecretKey
            awsSpec?.sessionToken = data.sessionToken
            awsSpec?.region = data.region
            awsSpec?.bucketName = data.bucketName
            awsSpec?.endpoint = data.endpoint
        }
    }

    /**
     * Merges by carId without clearing, so cars from earlier pages stay.
     */
    private fun updateCarInfoMap(list: List<CarInfo>) {
        for (info in list) {
            carInfoMap[info.carId] = info
        }
    }

    /**
     * Local types delete every file and report success at once without waiting for the file
     * removal. Remote types send one delete-all request and clear the list only on a SUCCESS or
     * EMPTY answer.
     */
    fun deleteAllAlbums(fragment: Fragment?, typeSet: Set<Int>) {
        val state = getAlbumListState(typeSet)
        val isLocal = isLocalDataType(typeSet)
        if (isLocal) {
            val localDatas: MutableList<LocalGalleryData> = mutableListOf()
            state.albumList.forEach {
                val userData = it.userData
                // type 1 marks a date title item
                if (it.type != 1 && userData is LocalGalleryData) {
                    localDatas.add(userData)
                }
            }
            pendingDeleteType = typeSet
            pendingDeleteVideos.clear()
            pendingDeleteVideos.addAll(state.albumList)
            deleteLocalVideos(fragment, localDatas)
            // all local videos deleted is successful
            state.deleteVideoRespondLiveData.value = ApiResponseWithJava.success(
                "",
                "",
                ""
            )
            // clear data
            state.albumList.clear()
            // The pending fields are reset here, so a completion that later calls onDeleteSuccess
            // finds setOf(-1) and returns.
            state.alreadyLoad = 0
            pendingDeleteVideos.clear()
            pendingDeleteType = setOf(-1)
            notifyAlbumListUpdate(typeSet)
            doRefreshLiveEvent.value = typeSet
            doRefreshLiveEvent.value = setOf(-1)
        } else {
            // Every emission, loading ones included, is published to deleteVideoRespondLiveData.
            albumRepository.deleteRemoteAllVideoList(
                did,
                model,
                typeSet
            ).`as`(AutoDispose.autoDisposable(this)).subscribe { response ->
                state.deleteVideoRespondLiveData.value =
                    response
                val status = response.status
                if (status === ApiResponseWithJava.Status.SUCCESS || status === ApiResponseWithJava.Status.EMPTY) {
                    state.albumList.clear()
                    state.alreadyLoad = 0
                    notifyAlbumListUpdate(typeSet)
                    doRefreshLiveEvent.value =
                        typeSet
                    doRefreshLiveEvent.value =
                        setOf(-1)
                }
            }
        }
    }

    /**
     * Deletes one cloud item through the selection path. Clearing the delete answer first means
     * observers see the new answer rather than an old one.
     */
    fun deleteCloudGalleryData(
        typeSet: Set<Int>,
        data: GalleryData,
        includeHeadTail: Boolean
    ) {
        val state = getAlbumListState(typeSet)
        state.deleteVideoRespondLiveData.value = null
        val index = state.albumList.indexOfFirst {
            it.userData == data
        }
        // An item that is not in the list is only logged; nothing is deleted.
        if (index == -1) {
            Logs.e("deleteCloudGalleryData(), gallery data not found in list. list: ${state.albumList.joinToString()}, data: $data")
            return
        }
        state.albumList[index].isSelected = true
        val upper = index - 1
        val lower = index + 1
        // also select the date title when this was the only item under it
        if (upper >= 0 && state.albumList[upper].type == 1) {
            // For example, in [title, A, title, B], deleting B selects the second title too, since
            // B is the last row; deleteSelectedVideos then removes that whole day by date.
            if (lower == state.albumList.size) {
                state.albumList[upper].isSelected = true
            } else if (state.albumList[lower].type == 1) {
                state.albumList[upper].isSelected = true
            }
        }
        deleteSelectedVideos(null, typeSet, includeHeadTail)
    }

    /**
     * Local form of deleteCloudGalleryData; the item's selection is cleared again after the delete
     * is started.
     */
    fun deleteLocalGalleryData(
        fragment: Fragment?,
        typeSet: Set<Int>,
        data: LocalGalleryData,
        includeHeadTail: Boolean
    ) {
        val state = getAlbumListState(typeSet)
        state.deleteVideoRespondLiveData.value = null
        val index = state.albumList.indexOfFirst {
            it.userData == data
        }
        if (index == -1) {
            Logs.e("deleteLocalGarreryData(), gallery data not found in list. list: ${state.albumList.joinToString()}, data: $data")
            return
        }
        val item = state.albumList[index]
        item.isSelected = true
        val upper = index - 1
        val lower = index + 1
        // also select the date title when this was the only item under it
        if (upper >= 0 && state.albumList[upper].type == 1) {
            if (lower == state.albumList.size) {
                state.albumList[upper].isSelected = true
            } else if (state.albumList[lower].type == 1) {
                state.albumList[upper].isSelected = true
            }
        }
        deleteSelectedVideos(fragment, typeSet, includeHeadTail)
        // When the file delete is asynchronous, the row still lies in pendingDeleteVideos and is
        // removed later by onDeleteSuccess.
        item.isSelected = false
    }

    /**
     * Splits the selection into two groups. Rows under a selected type 1 heading, the heading
     * included, go to relatedSelectedVideo; other selected rows go to onlySelectVideo. Local types
     * delete files, and cloud types send one request by video name and one by date, each trimming
     * its own group on success.
     */
    fun deleteSelectedVideos(
        fragment: Fragment?,
        typeList: Set<Int>,
        includeHeadTail: Boolean
    ) {
        val state = getAlbumListState(typeList)
        val list = state.albumList
        val relatedSelectedVideo: MutableList<ItemEntity<*>> = arrayListOf()
        val onlySelectVideo: MutableList<ItemEntity<*>> = arrayListOf()
        var date: ItemEntity<*>? = null
        val size = list.size
        for (i in 0 until size) {
            val item = list[i]
            // The latest type 1 row becomes the heading for the rows after it until the next one.
            if (item.type == 1) {
                date = item
            }
            if (date != null && date.isSelected) {
                relatedSelectedVideo.add(item)
            } else if (item.isSelected) {
                onlySelectVideo.add(item)
            }
        }
        val onlySelectedDate = mutableListOf<ItemEntity<*>>()

        relatedSelectedVideo.forEach {
            if (it.type == 1) {
                onlySelectedDate.add(it)
            }
        }

        // Nothing happens when no row is selected.
        if (onlySelectVideo.isNotEmpty() || onlySelectedDate.isNotEmpty()) {
            val islocal = isLocalDataType(typeList)
            // delete local videos
            if (islocal) {
                // Every selected row outside a selected heading must hold LocalGalleryData here,
                // or the cast throws.
                val deleteVideoIds = onlySelectVideo.map {
                    it.userData as LocalGalleryData
                }.toMutableList()

                val relateDeleteVideoIds = relatedSelectedVideo.mapNotNull {
                    val userData = it.userData
                    if (userData is LocalGalleryData) {
                        userData
                    } else {
                        null
                    }
                }
                val underDeleteVideoIds = mutableListOf<LocalGalleryData>().apply {
                    addAll(deleteVideoIds)
                    addAll(relateDeleteVideoIds)
                }

                pendingDeleteType = typeList
                pendingDeleteVideos.clear()
                pendingDeleteVideos.addAll(onlySelectVideo)
                pendingDeleteVideos.addAll(relatedSelectedVideo)

                // With includeHeadTail, local rows are only removed from the list, with no file
                // deletion.
                if (includeHeadTail) {
                    onDeleteSuccess()
                } else {
                    deleteLocalVideos(fragment, underDeleteVideoIds)
                }
                return
            }

            // With includeHeadTail, cloud rows are only removed from the list, with no server
            // request, and success is published.
            if (includeHeadTail) {
                onDeleteRemoteSuccess(state, onlySelectVideo, typeList)
                onDeleteRemoteSuccess(state, relatedSelectedVideo, typeList)
                state.deleteVideoRespondLiveData.value = ApiResponseWithJava.success("", "", "")
                return
            }
            // delete from server
            if (onlySelectVideo.isNotEmpty()) {
                // Every selected row outside a selected heading must hold GalleryData here, or the
                // cast throws.
                val deleteVideoIds = onlySelectVideo.map {
                    (it.userData as GalleryData).videoName
                }
                // Every answer is published, and the rows are removed only on success.
                albumRepository.deleteRemoteVideoList(
                    did,
                    model,
                    deleteVideoIds
                ).`as`(AutoDispose.autoDisposable(this)).subscribe { response ->
                    if (response.isSuccess) {
                        onDeleteRemoteSuccess(state, onlySelectVideo, typeList)
                    }
                    state.deleteVideoRespondLiveData.value = response
                }
            }

            if (onlySelectedDate.isNotEmpty()) {
                // date title items carry the day as their user data
                val deleteDates = onlySelectedDate.map {
                    (it.userData as Long).toString()
                }
                // The days go as the title timestamps in milliseconds, as strings, together with
                // the type set.
                val proxy =
                    albumRepository.deleteRemoteVideoByDateList(did, model, typeList, deleteDates)
                proxy.`as`(AutoDispose.autoDisposable(this)).subscribe { response ->
                    if (response.isSuccess) {
                        onDeleteRemoteSuccess(state, relatedSelectedVideo, typeList)
                    }
                    state.deleteVideoRespondLiveData.value = response
                }
            }
        }
    }

    /**
     * Merges by faceId without clearing, so faces from earlier pages stay.
     */
    private fun updateFaceInfoMap(faceInfoList: List<FaceInfo>) {
        faceInfoList.forEach {
            faceInfoMap[it.faceId] = it
        }
    }

    /**
     * Enabled when the current type's list has any row, title rows included.
     */
    private fun updateSelectModeEnableState() {
        val state = getAlbumListState(currentType)
        selectModeEnableLiveData.value = state.albumList.size > 0
    }

    /**
     * Creates an empty state the first time a type set is asked for.
     */
    fun getAlbumListState(typeList: Set<Int>): AlbumListState {
        return if (multiChoiceMode) {
            multiChoiceAlbumListState
        } else {
            typeToListMap.getOrPut(typeList) { AlbumListState() }
        }
    }

    /**
     * Cuts the time to whole hours and splits them into days and remaining hours. For example,
     * 90,000,000 ms is 25 hours, which gives day 1 and hour 1; 86,400,000 ms gives day 1 and hour
     * 0; anything under one hour gives 0 hours.
     */
    fun formatMilliseconds(milliseconds: Long): String {
        val hours = milliseconds / DateUtils.HOUR_IN_MILLIS
        val d = 24L
        val day = hours / d
        val hour = hours % d
        // string resources: days only, days with hours, hours only
        return if (day > 0) {
            if (hour == 0L) {
                app.getString(2132019328, "" + day)
            } else {
                app.getString(2132019327, "" + day, "" + hour)
            }
        } else {
            app.getString(2132019329, "" + hour)
        }
    }

    /**
     * Fetches the cloud algorithm video types of the model once and keeps them cached.
     */
    suspend fun getCloudAlgorithmVideoType(model: String): List<CloudAlgorithmVideoTypeEntity> {
        if (model.isEmpty()) {
            return emptyList()
        }
        if (algorithmTypes.isNotEmpty()) {
            return algorithmTypes
        }
        val cloudAlgorithmVideoTypeState = albumRepository.fetchCloudAlgorithmType(model)
        // A failed or empty answer leaves the cache empty, so the next call fetches again.
        algorithmTypes = cloudAlgorithmVideoTypeState.data ?: emptyList()
        return algorithmTypes
    }

    /**
     * Requests one page of cloud items between the two times, starting at startIndex. With
     * loadUpper false, a page at index 0 replaces the list and later pages are appended; with
     * loadUpper true, the page is put in front of the list. A page shorter than perPageCount ends
     * that direction.
     */
    open fun getDataFromCloud(typeSet: Set<Int>, startTimeInMs: Long, endTimeInMs: Long, startIndex: Int, loadUpper: Boolean = false) {
        val exactTypeSet = getFinalTypeSet(typeSet)
        // An empty type set clears the list and ends loading without a request.
        if (exactTypeSet.isEmpty()) {
            val albumListState = getAlbumListState(typeSet)
            albumListState.albumList.clear()
            albumListState.alreadyLoad = 0
            albumListState.loadMoreStateLiveData.value = LoadMoreStatus.End
            notifyAlbumListUpdate(typeSet)
            return
        }
        // Face, car and event ids are sent only while their filter numbers are in
        // currentFilterType; otherwise empty collections go.
        val faceIds = if (currentFilterType.contains(7)) faceIdArray else longArrayOf()
        val carIds = if (currentFilterType.contains(20)) carIdArray else longArrayOf()
        val triggerIds = if (currentFilterType.contains(22)) eventIdList else arrayListOf()
        // With 9999 off no tags are sent; with it on, the selected tags are sent, or every known
        // AI model tag when none is selected.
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
                // Only the first lower page of a refresh shows the loading indicator.
                if (it.isLoading) {
                    if (startIndex == 0 && !loadUpper) {
                        // show loading only when necessary
                        isRefreshingLiveData.value = true
                    }
                } else {
                    if (it.isSuccess || it.isEmpty) {
                        val data = it.data
                        // Counters are reset only for the first lower page, so upward pages and
                        // later pages add to what is already loaded.
                        if (startIndex == 0 && !loadUpper) {
                            albumListState.albumList.clear()
                            albumListState.alreadyLoad = 0
                            albumListState.upperAlreadyLoad = 0
                        }

                        updateAwsSpec(data)
                        updateFaceInfoMap(data.faceInfoList)
                        updateCarInfoMap(data.carInfoList)
                        // For example, with perPageCount 30, a page of 30 leaves Complete so more
                        // can load, and a page of 12 sets End.
                        val responseSize = it.data.size()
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
                        // The answer is published as EMPTY only when neither direction has loaded
                        // anything.
                        if (albumListState.alreadyLoad == 0 && albumListState.upperAlreadyLoad == 0) {
                            it.status = ApiResponseWithJava.Status.EMPTY
                        }

                        // Pages are added only once credentials exist; files without their own
                        // spec get the shared one.
                        if (loadUpper) {
                            val awsSpec = this@AlbumViewModel.awsSpec
                            if (awsSpec != null) {
                                // fileList 反序处理
                                val loadedList = mutableListOf<ItemEntity<*>>()
                                // fileList is walked in reverse and built into its own list with
                                // day titles, then put in front of the loaded rows.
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
                                    // If the last new item falls on the same day as the title at
                                    // the head of the old list, that title is dropped so the day
                                    // is not headed twice.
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
                                                // firstEndTime becomes the end of the newest item,
                                                // its trigger time plus videoLen seconds. For
                                                // example, trigger 1,000,000 and videoLen 30 give
                                                // 1,030,000; the value never moves backward.
                                                val realFirstEndTime = (firstDataFromNewLoad.userData as GalleryData).run { triggerTime + videoLen * 1000 }
                                                albumListState.firstEndTime =
                                                    max(realFirstEndTime, albumListState.firstEndTime)
                                            }
                                        }
                                }
                            }
                        } else {
                            val awsSpec = this@AlbumViewModel.awsSpec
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
                        // The list was changed in place, so this push is what observers see.
                        notifyAlbumListUpdate(typeSet)
                    } else {
                        if (loadUpper) {
                            albumListState.upperLoadMoreStateLiveData.value = LoadMoreStatus.Fail
                        } else {
                            albumListState.loadMoreStateLiveData.value = LoadMoreStatus.Fail
                        }
                    }

                    // Every finished first lower page clears the loading indicator, whatever its
                    // result.
                    if (startIndex == 0 && !loadUpper) {
                        // only clear loading when necessary
                        isRefreshingLiveData.value = false
                    }
                }

                // setValue is used, so the repository must emit on the main thread.
                albumListState.loadAlbumListRespondLiveData.setValue(it)
                updateSelectMode(false)
            }, {
                // A thrown error marks the direction that was loading as Fail.
                val albumListState = getAlbumListState(typeSet)
                if (loadUpper) {
                    albumListState.upperLoadMoreStateLiveData.value = LoadMoreStatus.Fail
                } else {
                    albumListState.loadMoreStateLiveData.value = LoadMoreStatus.Fail
                }
                if (startIndex == 0 && !loadUpper) {
                    isRefreshingLiveData.value = false
                }
            })
    }


    suspend fun getDeviceInfo(): DeviceInfo? {
        return if (did.isEmpty()) null
        else getDeviceInfoById(did)
    }

    /**
     * Answers from the cache when the id was looked up before, null entries included. Otherwise it
     * asks with a one-element JSON array of the id and caches the first result on success;
     * failures are not cached.
     */
    suspend fun getDeviceInfoById(deviceId: String): DeviceInfo? {
        if (deviceId.isEmpty()) {
            return null
        }

        if (cacheDeviceInfos.containsKey(deviceId)) {
            return cacheDeviceInfos[deviceId]
        }
        val json = "[\"$deviceId\"]"
        val res = cameraRepository.getDeviceInfo(json)
        if (res.isSuccess) {
            val info = res.data.firstOrNull()
            cacheDeviceInfos[deviceId] = info
            return info
        }
        return null
    }

    /**
     * Read-only view of inSelectMode for observers.
     */
    val inSelectModeLiveData: LiveData<Boolean>
        get() = inSelectMode


















    /**
     * Walks from the row before the playing item down to index 0 and returns the first cloud item.
     * When the playing item is not in the list, the loop does not run and null comes back.
     */
    val nextGalleryItem: ItemEntity<*>?
        get() {
            var nextItem: ItemEntity<*>? = null
            val albumListState = getAlbumListState(currentType)
            val list = albumListState.albumList
            val curItemIndex = list.indexOf(currentPlayItemLiveData.value)
            for (i in curItemIndex - 1 downTo 0) {
                val item = list[i]
                if (item is AqaraRemoteItemEntity) {
                    nextItem = item
                    break
                }
            }
            return nextItem
        }

    val nextVideoItem: ItemEntity<*>?
        get() {
            var nextItem: ItemEntity<*>? = null
            val albumListState = getAlbumListState(currentType)
            val list = albumListState.albumList
            val curItemIndex = list.indexOf(currentPlayItemLiveData.value)
            for (i in curItemIndex - 1 downTo 0) {
                val item = list[i]
                if (item is AqaraRemoteItemEntity) {
                    val galleryData = item.userData
                    // A cloud item with no data or no videoType is returned at once; items whose
                    // videoType is 21 are skipped.
                    val videoType = galleryData?.videoType ?: return item
                    if (21 != videoType) {
                        nextItem = item
                        break
                    }
                }
            }
            return nextItem
        }

    /**
     * Returns the set as given; both cloud paging and the date query send their type through it.
     */
    fun getFinalTypeSet(typeSet: Set<Int>): Set<Int> {
        return typeSet
    }

    /**
     * Models with the family protect plan get the rolling length text; other models get a fixed
     * tip.
     */
    fun getStorageTip(entity: CloudLengthResultEntity, prevString: String = ""): CharSequence {
        return if (CameraConfig.isSupportFamilyProtectPlan(model)) {
            getTvStorage(entity)
        } else {
            getApp().getString(string.mp_cloud_tip)
        }
    }

    /**
     * Returns prevString unchanged when the entity has no rolling length. Otherwise it appends the
     * formatted length and a space, adds a tappable link text, and returns the whole text as
     * spannable.
     */
    fun getTvStorage(entity: CloudLengthResultEntity, prevString: String = ""): CharSequence {
        var targetString = prevString
        if (entity.rollingLengthMs != null) {
            val length = targetString + (getApp().getString(
                    string.mp_cloud_algorithm_content,
                    formatMilliseconds(entity.rollingLengthMs!!.toLong())
            ))
            targetString = "$length "
            var t: String
            val isToUpdate = Ref.BooleanRef()
            // A "FREE" acquire method shows the purchased text, and upgradable shows the open text
            // and marks the tap as an upgrade; any other case gives an empty link.
            when {
                "FREE" == entity.acquireMethod -> {
                    t = getApp().getString(string.mp_cloud_add_apply_state_purchased)
                }
                entity.upgradable -> {
                    isToUpdate.element = true
                    t = getApp().getString(string.mp_cloud_add_apply_state_open)
                }
                else -> {
                    t = ""
                }
            }
            // The span covers only the link text; an empty link gives a span of length zero.
            val upgradeStart: Int = targetString.length
            targetString += t
            val upgradeEnd: Int = targetString.length

            val builder = SpannableStringBuilder(targetString)
            builder.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#1589FF")
                    super.updateDrawState(ds)
                }

                // An upgrade tap goes to the web page of the V2 status when that status is known;
                // every other tap opens the storage pay page.
                override fun onClick(widget: View) {
                    val upgradeTypeBean = cloudStorageServiceStatusV2
                    if (isToUpdate.element && upgradeTypeBean != null) {
                        upgradeTypeBean.jumpToWebView(did)
                    } else {
                        JumpToPageUtil.jumpToStoragePayPage()
                    }
                }
            },
                    upgradeStart, upgradeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }
        return targetString
    }

    /**
     * Only the exact sets {999} and {1003} are local; {999, 1003} is not.
     */
    fun isLocalDataType(typeList: Set<Int>): Boolean {
        return typeList == setOf(999) ||
                typeList == setOf(1003)
    }

    /**
     * Returns true as soon as a row at or after the first type 1 row is selected, or sits under a
     * selected heading. Rows before any type 1 row are never counted.
     */
    fun isSelectedVideos(typeSet: Set<Int>): Boolean {
        val albumListState = getAlbumListState(typeSet)
        val dataList = albumListState.albumList
        var containVideoFlag = false
        var video: ItemEntity<*>? = null
        for (item in dataList) {
            if (1 == item.type) {
                video = item
            }
            if (null != video && (video.isSelected || item.isSelected)) {
                containVideoFlag = true
            }

            if (containVideoFlag) {
                break
            }
        }
        return containVideoFlag
    }

    /**
     * Local types have no further pages. Lower pages continue from alreadyLoad in the lower
     * window, and upper pages continue from upperAlreadyLoad in the upper window.
     */
    fun loadMore(activity: Activity?, typeSet: Set<Int>, isLowerLoadMore: Boolean = true) {
        val albumListState = getAlbumListState(typeSet)
        if (isLocalDataType(typeSet)) {
            albumListState.loadMoreStateLiveData.value = LoadMoreStatus.End
        } else if (isLowerLoadMore) {
            getDataFromCloud(typeSet, albumListState.lowerStartTime,
                    albumListState.lowerEndTime, albumListState.alreadyLoad
            )
        } else {
            // Upward loading stops once firstEndTime has reached upperEndTime or the upper state
            // is already End. With no date selected both equal the current time, so nothing loads
            // upward.
            if (albumListState.upperEndTime != albumListState.firstEndTime && albumListState.upperLoadMoreStateLiveData.value != LoadMoreStatus.End) {
                getDataFromCloud(
                        typeSet,
                        albumListState.upperStartTime,
                        albumListState.upperEndTime,
                        albumListState.upperAlreadyLoad,
                        true
                )
            } else {
                albumListState.upperLoadMoreStateLiveData.value = LoadMoreStatus.End
            }
        }
    }

    /**
     * Finishes a pending local delete: it removes the pending rows, lowers alreadyLoad by their
     * count, publishes success, asks for a refresh and clears the pending type.
     * pendingDeleteVideos itself is kept.
     */
    fun onDeleteSuccess() {
        if (pendingDeleteType == setOf(-1)) return
        val deleteState = getAlbumListState(pendingDeleteType)
        deleteAlbumList(deleteState.albumList, pendingDeleteVideos)
        deleteState.alreadyLoad = deleteState.alreadyLoad - pendingDeleteVideos.size
        notifyAlbumListUpdate(pendingDeleteType)
        deleteState.deleteVideoRespondLiveData.value = ApiResponseWithJava.success("", "", "")
        doRefreshLiveEvent.value = pendingDeleteType
        pendingDeleteType = setOf(-1)
    }

    /**
     * Builds the tab list from the album config, adding cloud algorithm tabs when the cloud
     * storage service is open, then stores it in [tabList].
     */
    suspend fun prepareTabList() {
        // Cloud storage status is fetched only once; a failed fetch leaves it null, and no cloud
        // tabs are added.
        if (null == cloudStorageServiceStatus && did.isNotEmpty()) {
            val uploadStatusResponse = cameraRepository.syncQueryCloudStorageServiceOpenStatus(did)
            if (uploadStatusResponse.isSuccess) {
                cloudStorageServiceStatus = uploadStatusResponse.data
            }
        }

        val curAlbumConfigEntity = albumConfigEntity
        val localTabList = curAlbumConfigEntity?.tabList
        // Without a config or a config tab list, tabList is left as it was.
        localTabList ?: return

        //get algorithm type
        val albumEntityList: List<CloudAlgorithmVideoTypeEntity> = getCloudAlgorithmVideoType(model)
        val cloudTabList: List<TabEntity> = albumEntityList.map {
            TabEntity(it.name, intArrayOf(it.videoType))
        }
        // Cloud tabs are added only when the service is open and the list does not already hold
        // all of them, so repeated calls do not add them twice.
        if (!localTabList.containsAll(cloudTabList)) {
            cloudStorageServiceStatus?.apply {
                if (isOpen()) {

                    // This adds to the config's own list in place.
                    localTabList.addAll(cloudTabList)
                }
            }
        }

        //判断要不要把自己宝宝的tab添加起来
        val specialBabyPointId: Int = fetchSpecialBabyPointIfNeeded()
        // The baby tabs are added according to the point id fetched for did.
        AlbumStartUtils.ensureBabyTabs(localTabList, specialBabyPointId)

        tabList = localTabList
    }





    /**
     * Publishes each answer through the carIdResponseWithJava setter. On success or empty it
     * rebuilds the car maps, runs onSuccess and posts the new list and current car ids on the
     * event bus.
     */
    fun queryCarInfo(onSuccess: (() -> Unit)? = null) {
        albumRepository.getCarInfo(did).autoDispose(this)
            .subscribe {
                carIdResponseWithJava = it
                if (carIdResponseWithJava?.isSuccess == true || carIdResponseWithJava?.isEmpty == true) {
                    carIdResponseWithJava?.data?.let { carInfoList ->
                        updateCarInfoMapByFaceList(carInfoList)
                        onSuccess?.invoke()
                        LiveEventBus.get("SyncCarInfo", MutableList::class.java)
                            .post(carInfoList.toMutableList())
                    }
                    LiveEventBus.get("CameraCarNameUpdate", LongArray::class.java)
                        .post(carIdArray)
                }
                // Emits to carInfoSubject once loading ends, whatever the result, so the combined
                // wait in refresh never stalls on a failed query.
                if (!it.isLoading) {
                    carInfoSubject.onNext(Unit)
                }
            }
    }

    /** Hears the family's named-face limit: whether the named faces reached it, and the counts. */
    interface FaceLimitListener {
        fun onSuccess(overLimit: Boolean, limit: LimitEntity)
    }

    /** The named-face limit of the home [positionId]; the listener hears it only when the query succeeds. */
    fun queryFaceLimit(positionId: String, listener: FaceLimitListener) {
        albumRepository.queryFamilyFaceLimit(positionId).autoDispose(this).subscribe {
            if (it.isSuccess) {
                val limit = it.data ?: return@subscribe
                faceLimitEntity = limit
                // overLimit is true once the current number reaches the limit: for example, 10 of
                // 10 gives true and 9 of 10 gives false.
                listener.onSuccess(limit.currentNumber >= limit.limitNumber, LimitEntity(limit.currentNumber, limit.limitNumber))
            }
        }
    }

    /**
     * Runs onSuccess only when the query succeeds; failures and errors stay silent.
     */
    fun queryCarLimit(onSuccess: (() -> Unit)? = null) {
        albumRepository.getCarLimit(did = did).autoDispose(this).subscribe {
            if (it.isSuccess) {
                carLimitEntity = it.data
                onSuccess?.invoke()
            }
        }
    }

    /**
     * Also refreshes the V2 service status; only a successful length answer is published, and
     * errors are ignored.
     */
    fun queryCloudStorageRollingLengthStatus() {
        queryCloudStorageServiceStatusV2()
        cameraRepository.queryCloudStorageStatus(did).autoDispose(this)
            .subscribe({
                if (it.isLoading) return@subscribe
                if (it.isSuccess) {
                    cloudLengthResultLiveData.value = it.data
                }
            }, {

            })
    }

    /**
     * Stores only a successful status, and its setter publishes it.
     */
    fun queryCloudStorageServiceStatus(did: String) {
        cameraRepository.queryCloudStorageServiceOpenStatus(did).autoDispose(this)
            .subscribe({
                if (it.isLoading) return@subscribe
                if (it.isSuccess) {

                    cloudStorageServiceStatus = it.data
                }
            }, {

            })
    }

    fun queryCloudStorageServiceStatusV2() {
        cameraRepository.queryCloudStorageServiceStatusV2(did).autoDispose(this)
            .subscribe({
                if (it.isLoading) return@subscribe
                if (it.isSuccess) {

                    cloudStorageServiceStatusV2 = it.data
                }
            }, {

            })
    }

    /**
     * onSuccess runs only when a success or empty answer carries data.
     */
    fun queryEventCondition(onSuccess: (() -> Unit)? = null) {
        albumRepository.getCameraEventCondition(did = did).autoDispose(this)
            .subscribe {
                eventConditionResponseWithJava = it
                if (it.isSuccess || it.isEmpty()) {
                    if (eventConditionResponseWithJava?.data != null) {
                        onSuccess?.invoke()
                    }
                }
            }
    }

    /**
     * Emits to eventTypeColorSubject once loading ends, whatever the result. onSuccess runs for
     * success or empty answers, and onComplete runs for every finished answer.
     */
    fun queryEventTypeColor(onSuccess: (() -> Unit)? = null, onComplete: (() -> Unit)? = null) {
        albumRepository.getEventTypeColor(did = did).autoDispose(this).subscribe {
            eventTypeColorResponseWithJava = it
            if (!it.isLoading) {
                eventTypeColorSubject.onNext(Unit)
                if (it.isSuccess || it.isEmpty()) {
                    onSuccess?.invoke()
                }
                onComplete?.invoke()
            }
        }
    }

    // 查找数据存在的日期
    fun queryExistDataDayList(
        startTime: Long,
        endTime: Long,
        onSuccess: (() -> Unit)?,
        onComplete: (() -> Unit)?
    ) {
        // Makes sure a state exists for the current type; the request uses the same type and face,
        // car and event filters as cloud paging, but no AI tags.
        getAlbumListState(currentType)
        val albumType = getFinalTypeSet(currentType)
        val faceArray = if (currentFilterType.contains(7)) faceIdArray else longArrayOf()

        val carArray = if (currentFilterType.contains(20)) carIdArray else longArrayOf()

        val eventConditionIdList =
            if (currentFilterType.contains(22)) eventIdList else mutableListOf()

        albumRepository.getAlbumDataExistList(
            did = did,
            model = model,
            startTime = startTime,
            endTime = endTime,
            showTypeIdList = albumType,
            faceIdList = mergeArrays(faceArray, carArray),
            eventIdList = eventConditionIdList?.toList()
        ).autoDispose(this).subscribe {
            existDateQueryResponseWithJava = it
            if (!it.isLoading) {
                if (it.isSuccess || it.isEmpty()) {
                    onSuccess?.invoke()
                }
                onComplete?.invoke()
            }
        }
    }

    /**
     * The face query starts inside a coroutine, so the home faces are fetched before the device
     * faces are asked for.
     */
    fun queryFaceInfo(onSuccess: (() -> Unit)? = null) {
        viewModelScope.safeLaunch {
            // The home's faces come first; the device's faces are added after them and each faceId
            // is kept once when the list is posted.
            val faceInfos = queryFaceInfos().toMutableList()
            albumRepository.getFaceInfo(did).autoDispose(this@AlbumViewModel)
                .subscribe { AlbumViewModelQueryFaceInfoCallback(this@AlbumViewModel, faceInfos, onSuccess).invoke(it) }
        }
    }

    /**
     * Stores the private URL only on success; errors are ignored.
     */
    fun queryPrivateUrl() {
        albumRepository.getDevicePrivateUrl(model)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this))
            .subscribe({
                if (!it.isLoading) {
                    if (it.isSuccess) {
                        devicePrivateUrl = it.data
                    }
                }
            }, {
            })
    }

    /**
     * The cache is filled with postValue, so a call made before the main thread handles the post
     * asks the API again.
     */
    suspend fun queryVasHomeOpenStatus(): VasHomeOpenStatus? {
        return if (vasHomeOpenStatusLiveData.value != null) {
            vasHomeOpenStatusLiveData.value
        } else {
            val responseWithJava: ApiResponseWithJava<*> =
                cameraRepository.api<CameraApi>().queryVasHomeOpenStatus(getCurrentHomeId())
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
     * Empties the list and sets both windows before loading. The upper window runs from just after
     * the selected date to the current time, and the lower window runs from the oldest kept day to
     * that same start. For example, with a date D selected, the lower window is [now - storage
     * days, D + 1] and the upper window is [D + 1, now].
     */
    fun refresh(activity: Activity?, typeList: Set<Int>) {
        val albumListState = getAlbumListState(typeList)
        albumListState.albumList.clear()
        // Pushes the emptied list to observers right away.
        albumListState.albumList = albumListState.albumList
        val nowInMs = System.currentTimeMillis()
        albumListState.upperEndTime = nowInMs
        val upperStartTime =
            if (currentSelectDateInMs == -1L) nowInMs else currentSelectDateInMs + 1
        albumListState.upperStartTime = upperStartTime

        // A selected date in the future would make the window run backward, so the end is raised
        // to the start, which leaves the upper window empty.
        if (albumListState.upperStartTime > albumListState.upperEndTime) {
            albumListState.upperEndTime = albumListState.upperStartTime
        }
        albumListState.loadMoreStateLiveData.value = LoadMoreStatus.Complete
        albumListState.upperLoadMoreStateLiveData.value = LoadMoreStatus.Complete
        // firstEndTime starts at the window boundary, and loaded pages only move it forward.
        albumListState.firstEndTime = upperStartTime
        albumListState.lowerEndTime = upperStartTime
        albumListState.lowerStartTime =
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(AlbumStartUtils.albumGetStorageDay())

        // Local types read files; cloud types first build the event filter and wait for the needed
        // info queries.
        if (isLocalDataType(typeList)) {
            getDataFromLocal(
                activity,
                typeList,
                albumListState.lowerStartTime,
                albumListState.lowerEndTime,
                0
            )
        } else {
            // Cleared first, so a refresh with no room, colour or device type filter sends no
            // event ids.
            eventIdList = null
            eventConditionResponseWithJava?.data?.let {
                val eventConditionList = it
                // A condition passes when each non-empty filter matches. The room must equal
                // positionId, the colour must match, and at least one of its device type entries
                // must be in the device type set. For example, with rooms {a} and no other
                // filters, only conditions with positionId a remain.
                if (eventSelectedRoomList.isNotEmpty() || eventSelectedColorList.isNotEmpty() || eventSelectedDeviceTypeList.isNotEmpty()) {
                    val eventConditionFilterList = eventConditionList
                        .filter { eventCondition ->
                            var categoryValueMatchResult =
                                eventSelectedDeviceTypeList.isEmpty()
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
                    val eventIdList = mutableListOf<String>()
                    eventConditionFilterList.forEach {
                        it.eventId?.let { eventId ->
                            eventIdList.add(eventId)
                        }
                    }
                    this.eventIdList = eventIdList
                }
            }
            // With no face or car ids the cloud load waits only for the event colours; otherwise
            // it waits for faces, cars and colours together.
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
     * Resets the shared multi-choice state and every other type's state to an empty list marked
     * needRefresh, then reloads only the current type. filterKeys returns a new map, but its
     * values are the same state objects, so the resets reach them.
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
     * Asks for a window of two milliseconds around centerTime for type {0}, so that each answer
     * renews the credentials and info maps in onRefreshTokenResponse. That only happens for
     * emissions seen by whoever subscribes to the returned proxy.
     */
    fun refreshToken(centerTime: Long): FlowableSubscribeProxy<ApiResponseWithJava<GallerySetData>> {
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
            onRefreshTokenResponse(it)
        }
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<GallerySetData>>(this))
    }

    /**
     * The answer goes to removeFaceFromDeviceLiveData. On success the car id is dropped from
     * carIdArray and the list is reloaded; when no car ids were held, nothing is reloaded.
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
     * On success the face id is dropped from faceIdArray and the current type is reloaded; when no
     * face ids were held, nothing is reloaded.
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







    /**
     * Switches to typeList and leaves only the given item in its list, with one item counted as
     * loaded.
     */
    fun setItemWithType(activity: Activity?, typeList: Set<Int>, item: ItemEntity<*>) {
        val state = getAlbumListState(typeList)
        currentPlayItemLiveData.value = item
        updateCurrentType(activity, typeList)
        state.albumList = mutableListOf(item)
        state.alreadyLoad = 1
    }

    /**
     * 删除后更新当前列表，从已加载得列表中移除，更新数据
     */
    fun updateAlbumListAfterDelete(typeSet: Set<Int>, list: List<ItemEntity<*>>) {
        // Rows are matched by their userData, and alreadyLoad drops by the size of list, whether
        // or not every entry was found.
        val idList = list.map { it.userData }
        val state = getAlbumListState(typeSet)
        val iterator = state.albumList.iterator()
        while (iterator.hasNext()) {
            if (idList.contains(iterator.next().userData)) {
                iterator.remove()
            }
        }
        state.alreadyLoad = state.alreadyLoad - list.size
        notifyAlbumListUpdate(typeSet)
    }

    /**
     * Rebuilds the car map and the named and unnamed groups from the full list; each named car
     * joins the group under its name.
     */
    fun updateCarInfoMapByFaceList(carInfoList: List<CarInfo>) {
        carInfoMap.clear()
        noNameCarGroup.clear()
        hasNameCarGroupMap.clear()
        for (carInfo in carInfoList) {
            carInfoMap.put(carInfo.carId, carInfo)
            // A named car with a null name is put into a new list that no map holds.
            if (carInfo.type != NoName) {
                // 有名字车辆
                (hasNameCarGroupMap[carInfo.carName]
                    ?: mutableListOf<CarInfo>().also { group ->
                        carInfo.carName?.let {
                            hasNameCarGroupMap[it] = group
                        }
                    }).add(carInfo)
            } else {
                noNameCarGroup.add(carInfo)
            }
        }
        // 分类中是否有数据 没有的话选第一个
        if (carGroupName == null && isGroupType) {
            // The group name comes from the first selected car only when that car is known and its
            // type is 1.
            carIdArray?.firstOrNull()?.let { id ->
                if (carInfoMap[id] != null && carInfoMap[id]?.type == 1) {
                    carGroupName = carInfoMap[id]?.carName
                }
            }
        }

        // 分类type时需要把carGroup中包含的carIdList添加上
        if (carGroupName != null && isGroupType) {
            // Once a group name is set, the selected ids become every type 1 car with that name.
            carIdArray = carInfoList.filter {
                it.carName == carGroupName && it.type == 1
            }.map {
                it.carId
            }.toLongArray()
        }
    }


    /**
      * 当前人物分组名称
      */

    /**
      * 当前人物分组成员id列表
      */


    /**
      * 是否处于选择状态
      */

    /**
      * 当前相册内人物信息映射表，key：faceId，value：FaceInfo
      */

    /**
      * 人物分组名称映射表，key：name，value：分组内的faceInfo
      */

    /**
      * 没有名字分组的人物
      */

    /**
      * 已分组的人物列表
      */

    /**
      * 已分组的车辆列表
      */




    fun updateCurrentCarName(newCarName: String, carId: Long? = null) {
        // Renames the given car, or every selected car when carId is null. With no selected ids,
        // the request carries the single id 0.
        val carIds = carIdArray ?: longArrayOf(0)
        val currentCarIdArray = if (carId == null) carIds else longArrayOf(carId)

        albumRepository.updateCarName(did, currentCarIdArray, newCarName)
            .`as`(AutoDispose.autoDisposable(this@AlbumViewModel))
            .subscribe {
                if (it.isSuccess()) {
                    // With no selected ids, the car info is queried again instead of being updated
                    // locally.
                    if (carIdArray == null) {
                        queryCarInfo()
                        return@subscribe
                    }
                    carIdArray?.let { ids ->
                        if (carGroupName != newCarName) {
                            // 如果分组信息发生变化
                            if (carId != null) {
                                // 分组中只有一个元素时更新分组名称，否则将该元素移出当前分组
                                if (carIdArray != null && carIdArray!!.size == 1) {
                                    carGroupName = newCarName
                                } else {
                                    carIdArray = this.carIdArray?.filter { it != carId }?.toLongArray()
                                }
                            } else {
                                // 全选的时候，直接更新当前分组的分组名称
                                carGroupName = newCarName
                            }
                        }
                        // 更新选中id的分组名称
                        if (carId == null) {
                            ids.forEach { id ->
                                this.carInfoMap[id]?.carName = newCarName
                                this.carInfoMap[id]?.type = 1
                            }
                        } else {
                            // 单选更新单个名称
                            this.carInfoMap[carId]?.carName = newCarName
                            this.carInfoMap[carId]?.type = 1
                        }
                        // The local names and types change only for ids already in carInfoMap, and
                        // the list is reloaded afterward.
                        refresh(null, currentType)
                    }
                }
            }
    }

    /**
     * Face form of updateCurrentCarName; here the group name changes only while isGroupType is
     * true.
     */
    fun updateCurrentFaceName(newFaceName: String, faceId: Long? = null) {
        val faceIds = faceIdArray ?: longArrayOf(0)
        val currentFaceIdArray = if (faceId == null) faceIds else longArrayOf(faceId)

        albumRepository.updateFaceName(did, currentFaceIdArray, newFaceName)
            .`as`(AutoDispose.autoDisposable(this@AlbumViewModel))
            .subscribe {
                if (it.isSuccess()) {
                    if (faceIdArray == null) {
                        queryFaceInfo()
                        return@subscribe
                    }
                    // The renamed faces are marked type 1 in faceInfoMap, so they count as named
                    // from then on.
                    faceIdArray?.let { ids ->
                        if (faceGroupName != newFaceName && isGroupType) {
                            // 如果分组信息发生变化
                            if (faceId != null) {
                                // 分组中只有一个元素时更新分组名称，否则将该元素移出当前分组
                                if (faceIdArray != null && faceIdArray!!.size == 1) {
                                    faceGroupName = newFaceName
                                } else {
                                    faceIdArray = this.faceIdArray?.filter { it != faceId }?.toLongArray()
                                }
                            } else {
                                // 全选的时候，直接更新当前分组的分组名称
                                faceGroupName = newFaceName
                            }
                        }
                        // 更新选中id的分组名称
                        if (faceId == null) {
                            ids.forEach { id ->
                                this.faceInfoMap[id]?.faceName = newFaceName
                                this.faceInfoMap[id]?.type = 1
                            }
                        } else {
                            // 单选更新单个名称
                            this.faceInfoMap[faceId]?.faceName = newFaceName
                            this.faceInfoMap[faceId]?.type = 1
                        }

                        refresh(null, currentType)
                    }
                }
            }
    }

    /**
     * Switching to a local type without image permission asks for it and refreshes that type once
     * it is granted; without an activity it only switches.
     */
    fun updateCurrentType(activity: Activity?, typeList: Set<Int>) {
        currentType = typeList
        updateSelectModeEnableState()
        if (isLocalDataType(typeList)) {
            val context = activity ?: return
            if (!context.isGranted(PermissionUtils.PERMISSIONS_IMAGE.toList())) {
                context.requestImagePermissions({
                    refresh(context, typeList)
                })
                return
            }
        }
    }

    /**
     * Rebuilds the face map and groups from the full list. A named face with a null name goes into
     * a list that no map holds.
     */
    fun updateFaceInfoMapByFaceList(faceInfoList: List<FaceInfo>) {
        faceInfoMap.clear()
        noNameFaceGroup.clear()
        hasNameFaceGroupMap.clear()
        faceInfoList.forEach {
            faceInfoMap[it.faceId] = it
            if (it.type != NoName) {
                var list = hasNameFaceGroupMap[it.faceName]
                if (list == null) {
                    list = mutableListOf()
                    it.faceName?.let { faceName ->
                        hasNameFaceGroupMap[faceName] = list
                    }
                }
                list.add(it)
            } else {
                noNameFaceGroup.add(it)
            }
        }
        // 分组名称为空时，取分组中第一个人物的名称
        if (faceGroupName == null && isGroupType) {
            faceIdArray?.firstOrNull()?.let {
                // The group name comes from the first selected face only when its type equals
                // HasName.
                if (faceInfoMap[it]?.type == HasName) {
                    faceGroupName = faceInfoMap[it]?.faceName
                }
            }
        }
        // Once a group name is set, the selected ids become every type 1 face with that name.
        if (faceGroupName != null && isGroupType) {
            faceIdArray = faceInfoList.filter { it.faceName == faceGroupName && it.type == 1 }
                .map { it.faceId }.toLongArray()
        }
    }

    /**
     * After a successful face query, publishes every face in faceInfoMap whose type is 1.
     */
    fun updateHasNameFaceInfoList() {
        queryFaceInfo {
            hasNameFaceInfoListLiveData.value = faceInfoMap
                .filter { it.value.type == 1 }
                .map { it.value }
                .toMutableList()
        }
    }

    /**
     * After a successful car query, publishes every car in carInfoMap whose type is 1.
     */
    fun updateHasNameCarInfoList() {
        queryCarInfo {
            hasNameCarInfoListLiveData.value = carInfoMap
                .filter { it.value.type == 1 }
                .map { it.value }
                .toMutableList()
        }
    }

    /**
     * Picks setValue on the main thread and postValue elsewhere, so it can be called from the
     * repository callbacks.
     */
    fun updateSelectMode(selectMode: Boolean) {
        if (HandlerUtils.isMainThread()) {
            inSelectMode.value = selectMode
        } else {
            inSelectMode.postValue(selectMode)
        }
    }

    /**
     * Paging state for one type set: the rows, counters used as request offsets for each
     * direction, the time windows, and the live data that screens observe.
     */
    class AlbumListState {

        /**
          * 是否需要刷新
          */
        var needRefresh: Boolean = true

        /**
          * 已经加载过前多少页
          */
        var upperAlreadyLoad: Int = 0

        /**
          * 已经加载过后多少页
          */
        var alreadyLoad: Int = 0

        val loadAlbumListRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

        val deleteVideoRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

        /**
          * item列表
          */
        val albumListLiveData: MutableLiveData<List<ItemEntity<*>>> =
            MutableLiveData<List<ItemEntity<*>>>(mutableListOf())

        /**
         * Only assignment notifies albumListLiveData; adding to or clearing the list in place
         * needs notifyAlbumListUpdate afterward.
         */
        var albumList: MutableList<ItemEntity<*>> = mutableListOf()
            set(value) {
                field = value
                albumListLiveData.value = albumList
            }

        /**
          * 加载更多的状态
          */
        val loadMoreStateLiveData = MutableLiveData<LoadMoreStatus>()

        /**
          * 加载上一页数据的状态
          */
        val upperLoadMoreStateLiveData = MutableLiveData<LoadMoreStatus>()

        /**
         * The lower window is [lowerStartTime, lowerEndTime]; onDeleteRemoteSuccess counts an item
         * as inside it when lowerStartTime <= triggerTime < lowerEndTime.
         */
        var lowerEndTime: Long = 0

        /**
         * End time of the newest loaded item, which is never lower than the window start; upward
         * loading stops when it equals upperEndTime.
         */
        var firstEndTime: Long = 0

        var lowerStartTime: Long = 0

        /**
         * The upper window is [upperStartTime, upperEndTime], set by refresh and paged by loadMore
         * with upperAlreadyLoad.
         */
        var upperStartTime: Long = 0

        var upperEndTime: Long = 0
    }


    /**
     * Kinds of event filter, numbered 1 to 3.
     */
    companion object {
        const val EVENT_FILTER_ROOM_TYPE = 1
        const val EVENT_FILTER_DEVICE_TYPE = 2
        const val EVENT_FILTER_COLOR_TYPE = 3
    }
}
