package com.drabevan.module.camera.aqara.album

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.aqara.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.aqara.album.entity.AqaraLocalItemEntity
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.entity.LimitEntity
import com.drabevan.module.camera.aqara.album.entity.TypeColorEntity
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus
import com.drabevan.module.camera.model.entity.VideoSubTag
import com.drabevan.module.camera.special_baby.SpecialBabyPointManager
import com.drabevan.module.camera.utils.AWSManager
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.module.player.utils.HandlerUtils
import com.drabevan.module.player.utils.MediaStoreUtils
import com.drabevan.module.position.model.manager.PositionHelper
import com.uber.autodispose.AutoDispose
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File

class AlbumViewModel : BaseRefreshViewModel() {
    internal val albumRepository: CameraAlbumRepository = CameraAlbumRepository()
    private val muteLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private var firstRefresh: Boolean = true
    private val HasName: Int = 1
    private var currentType: Set<Int> = setOf(0)
    private val currentTypeLiveData: MutableLiveData<Set<Int>> = MutableLiveData(setOf(0))
    private val cloudLengthResultLiveData: MutableLiveData<CloudLengthResultEntity?> = MutableLiveData()
    private var currentFilterType: Set<Int> = emptySet()
    private val currentFilterTypeLiveData: MutableLiveData<Set<Int>?> = MutableLiveData(emptySet())
    private val vasHomeOpenStatusLiveData: MutableLiveData<VasHomeOpenStatus?> = MutableLiveData()
    private val currentPlayItemLiveData: MutableLiveData<ItemEntity<*>?> = MutableLiveData()
    private val awsManager: AWSManager = AWSManager.getInstance()
    private val inSelectMode: MutableLiveData<Boolean> = MutableLiveData(false)
    private val selectModeEnableLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val faceLimitLiveData: MutableLiveData<FamilyLimitEntity?> = MutableLiveData()
    private val carLimitLiveData: MutableLiveData<LimitEntity?> = MutableLiveData()
    private var currentSelectDateInMs: Long = -1L
    private val currentSelectDateInMsLiveData: MutableLiveData<Long?> = MutableLiveData(-1L)
    private val cloudStorageServiceStatusLiveData: MutableLiveData<CloudStorageServiceOpenStatus?> = MutableLiveData()
    private val cloudStorageServiceStatusV2LiveData: MutableLiveData<CloudStorageServiceStatusV2?> = MutableLiveData()
    /**
     * The empty string means no device has been set yet. The local video query uses this value as
     * it stands.
     */
    private var did: String = ""
    private var model: String = ""
    private var isGroupType: Boolean = true
    private var eventSelectedPackageTypeList: Set<Int> = LinkedHashSet()
    private var eventSelectedRoomList: Set<String> = LinkedHashSet()
    private var eventSelectedDeviceTypeList: Set<String> = LinkedHashSet()
    private var eventSelectedColorList: Set<String> = LinkedHashSet()
    private var aiSelectedTagIds: Set<String> = LinkedHashSet()
    private var filterSelectedMap: Map<String?, Any?> = LinkedHashMap()
    private var eventTypeColorMap: Map<Int, TypeColorEntity> = LinkedHashMap()
    private val eventTypeColorRespondLiveData: MutableLiveData<ApiResponseWithJava<*>?> = SingleLiveEvent()
    private val faceIdQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>?> = SingleLiveEvent()
    private val carIdQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>?> = SingleLiveEvent()
    private val existDateLiveEvent: MutableLiveData<ApiResponseWithJava<MutableList<AlbumDataExistEntity?>?>?> = SingleLiveEvent()
    private val eventConditionQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>?> = SingleLiveEvent()
    private val removeFaceFromDeviceLiveData: MutableLiveData<ApiResponseWithJava<String?>?> = MutableLiveData()
    private var hasNameFaceInfoListLiveData: MutableLiveData<MutableList<FaceInfo>?> = MutableLiveData()
    private var hasNameCarInfoListLiveData: MutableLiveData<MutableList<CarInfo>?> = MutableLiveData()
    /**
     * Holds one list state per type set. Keys are compared by set contents, so setOf(0, 1) and
     * setOf(1, 0) share an entry.
     */
    private var typeToListMap: HashMap<Set<Int>, AlbumListState?> = HashMap()
    private val perPageCount: Int = 30
    private var faceInfoMap: Map<Long?, FaceInfo> = LinkedHashMap()
    private var homeFaceInfoMap: Map<Long?, FaceInfo> = LinkedHashMap()
    private var hasNameFaceGroupMap: Map<String?, MutableList<FaceInfo?>?> = LinkedHashMap()
    private var noNameFaceGroup: MutableList<FaceInfo?> = ArrayList()
    private var noNameCarGroup: MutableList<CarInfo?> = ArrayList()
    private var carInfoMap: Map<Long?, CarInfo> = LinkedHashMap()
    private var hasNameCarGroupMap: Map<String?, MutableList<CarInfo?>?> = LinkedHashMap()
    internal val faceInfoSubject: PublishSubject<Unit?> = PublishSubject.create()
    private val carInfoSubject: PublishSubject<Unit?> = PublishSubject.create()
    private val eventTypeColorSubject: PublishSubject<Unit?> = PublishSubject.create()
    private var algorithmTypes: List<CloudAlgorithmVideoTypeEntity> = emptyList()
    private var aiModelTypes: List<VideoSubTag> = emptyList()
    private val cacheDeviceInfos: MutableMap<String?, DeviceInfo?> = LinkedHashMap()

    fun getCurrentHomeId(): String {
        return PositionHelper.getInstance().mCurrentHome.homeId
    }

    /**
     * Adds a date title before the first item, or when the day differs from the last entry's.
     * Callers must pass items in time order, or titles will repeat.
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

    private fun getDataFromLocal(typeSet: Set<Int>, afterTime: Long, beforeTime: Long, pageSize: Int) {
        // afterTime, beforeTime and pageSize do not affect the local query; it is keyed only by
        // did.
        val observer = this.albumRepository.getLocalVideoList(`did`).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
        // Any stream error marks this type set's load-more as failed and publishes no response.
        val lambda: Consumer<in Throwable?> = Consumer { throwable: Throwable? ->
            val entity = this.getAlbumListState(typeSet)
            // LiveData.setValue may only be called on the main thread, so postValue is used
            // anywhere else.
            if (HandlerUtils.isMainThread()) {
                entity.loadMoreStateLiveData.setValue(LoadMoreStatus.Fail)
            } else {
                entity.loadMoreStateLiveData.postValue(LoadMoreStatus.Fail)
            }
        }
        observer.subscribe(
                Consumer { t: ApiResponseWithJava<List<File>> ->
                    val entity = this.getAlbumListState(typeSet)
                    // A LOADING response leaves the list untouched but is still published below,
                    // and select mode is still turned off.
                    if (t.status !== ApiResponseWithJava.Status.LOADING) {
                        // An empty response goes down the rebuild path, so the list is cleared and
                        // load-more ends instead of failing.
                        if (!t.isSuccess() && !t.isEmpty()) {
                            if (HandlerUtils.isMainThread()) {
                                entity.loadMoreStateLiveData.setValue(LoadMoreStatus.Fail)
                            } else {
                                entity.loadMoreStateLiveData.postValue(LoadMoreStatus.Fail)
                            }
                        } else {
                            val localFileList: List<File> = t.data
                            // The whole local list is rebuilt on every response, with no paging,
                            // so load-more is always set to End afterwards.
                            entity.albumList.clear()
                            entity.alreadyLoad = 0
                            val localGalleryDataList: MutableList<LocalGalleryData> = ArrayList<LocalGalleryData>()
                            for (file in localFileList) {
                                // Only ".jpg" files become type 0 and ".mp4" files type 1. Any
                                // other file is skipped, but it still counts in alreadyLoad below.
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
                            // This counts every returned file, including skipped ones, so EMPTY is
                            // set only when the repository returns no files at all. For example, 2
                            // ".jpg" files and 1 ".txt" file give alreadyLoad = 3.
                            entity.alreadyLoad = entity.alreadyLoad + t.data.size
                            if (entity.alreadyLoad == 0) {
                                // The status is rewritten on the response object itself before it
                                // is published, so observers see EMPTY rather than a success with
                                // no data.
                                t.status = ApiResponseWithJava.Status.EMPTY
                            }
                            if (HandlerUtils.isMainThread()) {
                                entity.loadMoreStateLiveData.setValue(LoadMoreStatus.End)
                            } else {
                                entity.loadMoreStateLiveData.postValue(LoadMoreStatus.End)
                            }
                        }
                    }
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

    private fun deleteAlbumList(list: MutableList<ItemEntity<*>>, item: List<ItemEntity<*>>) {
        // Items are matched with equals, so entries must compare equal to the ones held in the
        // list.
        list.removeAll(item)
    }

    private fun deleteLocalVideos(fragment: Fragment?, selectAlbumItemList: List<LocalGalleryData>) {
        val fileList: MutableList<File> = ArrayList<File>()
        for (data in selectAlbumItemList) {
            fileList.add(File(data.path))
        }
        // The callable returns 1 so the stream emits one item and completes, which triggers
        // doOnComplete. The deletion itself runs on the io scheduler.
        val observer = Observable.fromCallable {
            MediaStoreUtils.deleteFiles(fragment, fileList)
            1
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete { if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) this@AlbumViewModel.onDeleteSuccess() }
                .`as`(AutoDispose.autoDisposable(this))
        observer.subscribe({ }, { })
    }

    private suspend fun fetchSpecialBabyPointIfNeeded() = SpecialBabyPointManager.getOrFetch(did)

    /**
     * The item time comes from the file's last-modified timestamp, which drives day grouping in
     * addItemData.
     */
    private fun generateLocalData(file: File, type: Int): LocalGalleryData {
        val data = LocalGalleryData()
        data.path = file.path
        data.time = file.lastModified()
        data.type = type
        return data
    }
}
