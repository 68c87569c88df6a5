package com.drabevan.module.camera.aqara.album

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R.string
import com.drabevan.module.camera.aqara.album.entity.AqaraRemoteItemEntity
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import kotlin.jvm.internal.Ref

open class AlbumViewModel : BaseRefreshViewModel() {

    companion object

    private val cameraRepository: CameraRepository = CameraRepository()

    private var pendingDeleteType: Set<Int> = setOf(-1)

    private val pendingDeleteVideos: MutableList<ItemEntity<*>> = ArrayList()

    private var albumConfigEntity: AlbumConfigEntity? = null

    val reselectedTabLiveEvent = MutableLiveData<Set<Int>>()

    val jumpToDetailFragmentLiveEvent = MutableLiveData<Boolean>()

    val doRefreshLiveEvent = MutableLiveData<Set<Int>>()

    val jumpToType = SingleLiveEvent<Set<Int>>()

    var tabList: List<TabEntity> = emptyList()
        private set

    val isRefreshingLiveData = MutableLiveData<Boolean>()

    var isLockOrientation = false
        private set

    var isShowLandscape = false
        private set

    var isShared = false
        private set

    private var cloudStorageServiceStatus: CloudStorageServiceOpenStatus? = null

    var multiChoiceMode = false
        private set

    var multiChoiceAlbumListState = AlbumListState()
        private set

    val HasName = 0

    var NoName = 0
        private set

    var faceGroupName: String? = null
        private set

    var faceIdArray: LongArray? = null
        private set

    var faceIdResponseWithJava: ApiResponseWithJava<List<FaceInfo>>? = null
        private set

    var faceLimitEntity: FamilyLimitEntity? = null
        private set

    val vasHomeOpenStatusLiveData = MutableLiveData<VasHomeOpenStatus>()

    val currentPlayItemLiveData = MutableLiveData<ItemEntity<*>>()

    private val inSelectMode = MutableLiveData<Boolean>()

    val inSelectModeLiveData: LiveData<Boolean>
        get() = inSelectMode

    val selectModeEnableLiveData = MutableLiveData<Boolean>()

    val faceLimitLiveData = MutableLiveData<FamilyLimitEntity>()

    var did: String = ""

    var model: String = ""

    var isGroupType = false

    var filterSelectedMap: MutableMap<String, Any> = HashMap()

    val faceIdQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

    val removeFaceFromDeviceLiveData = MutableLiveData<ApiResponseWithJava<String>>()

    var hasNameFaceInfoListLiveData = MutableLiveData<List<FaceInfo>>()

    var hasNameCarInfoListLiveData = MutableLiveData<List<CarInfo>>()

    var typeToListMap: HashMap<Set<Int>, AlbumListState> = HashMap()

    var faceInfoMap: MutableMap<Long, FaceInfo> = HashMap()

    var homeFaceInfoMap: MutableMap<Long, FaceInfo> = HashMap()

    var hasNameFaceGroupMap: MutableMap<String, MutableList<FaceInfo>> = HashMap()

    var noNameFaceGroup: MutableList<FaceInfo> = ArrayList()

    var noNameCarGroup: MutableList<CarInfo> = ArrayList()

    var hasNameCarGroupMap: MutableMap<String, MutableList<CarInfo>> = HashMap()

    val nextGalleryItem: ItemEntity<*>?
        get() {
            var nextItem: ItemEntity<*>? = null
            val albumListState = getAlbumListState(currentType)
            val list = albumListState.albumList
            val curItemIndex = list.indexOf(currentPlayItemLiveData.value)
            // Walks toward lower indices from the playing item and returns the first remote entry;
            // if the playing item is not in the list, indexOf gives -1, the loop runs zero times
            // and the result is null.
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
                    // A remote entry with no user data or no video type is returned at once
                    // instead of being skipped.
                    val videoType = galleryData?.videoType ?: return item
                    // Entries of video type 21 are passed over, so this can return a different
                    // entry than nextGalleryItem.
                    if (21 != videoType) {
                        nextItem = item
                        break
                    }
                }
            }
            return nextItem
        }

    fun getFinalTypeSet(typeSet: Set<Int>): Set<Int> {
        return typeSet
    }

    fun getStorageTip(entity: CloudLengthResultEntity, prevString: String): CharSequence {
        // Only models that support the family protect plan show the stored length; all others get
        // the fixed cloud tip.
        return if (CameraConfig.isSupportFamilyProtectPlan(model)) {
            getTvStorage(entity)
        } else {
            getApp().getString(string.mp_cloud_tip)
        }
    }

    fun getTvStorage(entity: CloudLengthResultEntity, prevString: String = ""): CharSequence {
        var targetString = prevString
        // Without a rolling length, the prefix is returned unchanged as a plain string with no
        // span.
        if (entity.rollingLengthMs != null) {
            val length = targetString + (getApp().getString(
                    string.mp_cloud_algorithm_content,
                    formatMilliseconds(entity.rollingLengthMs.toLong())
            ))
            // The trailing space separates the length text from the status label, and the span
            // below starts after it.
            targetString = "$length "
            var t: String
            val isToUpdate = Ref.BooleanRef()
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
            // Only the status label is clickable and coloured. For example, with an empty prefix
            // and a length text of 10 characters, targetString is 11 characters, so the span
            // covers 11 up to 11 plus the label length. When the label is empty, the span has zero
            // length.
            val upgradeStart: Int = targetString.length
            targetString += t
            val upgradeEnd: Int = targetString.length

            val builder = SpannableStringBuilder(targetString)
            builder.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#1589FF")
                    super.updateDrawState(ds)
                }

                override fun onClick(widget: View) {
                }
            },
                    upgradeStart, upgradeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }
        return targetString
    }

    fun isLocalDataType(typeList: Set<Int>): Boolean {
        // Exact set equality: only a set holding just 999, or just 1003, is treated as local.
        return typeList == setOf(999) ||
                typeList == setOf(1003)
    }

    fun isSelectedVideos(typeSet: Set<Int>): Boolean {
        val albumListState = getAlbumListState(typeSet)
        val dataList = albumListState.albumList
        var containVideoFlag = false
        var video: ItemEntity<*>? = null
        for (item in dataList) {
            // Selection counts only from the first type 1 item onward. After that item is seen, it
            // or any later selected item of any type makes the result true. Selected items before
            // it are ignored.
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

    fun loadMore(activity: Activity?, typeSet: Set<Int>, isLowerLoadMore: Boolean) {
        val albumListState = getAlbumListState(typeSet)
        if (isLocalDataType(typeSet)) {
            // Local data has no further pages, so loading ends at once.
            albumListState.loadMoreStateLiveData.value = LoadMoreStatus.End
        } else if (isLowerLoadMore) {
            getDataFromCloud(typeSet, albumListState.lowerStartTime,
                    albumListState.lowerEndTime, albumListState.alreadyLoad
            )
        } else {
            // Upper loading stops when its end time has reached the first loaded end time or it
            // has already been marked finished.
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

    fun onDeleteSuccess() {
        val deleteState = getAlbumListState(pendingDeleteType)
        deleteAlbumList(deleteState.albumList, pendingDeleteVideos)
        // alreadyLoad is reduced by the removed count so it again matches the number of items held
        // after the delete.
        deleteState.alreadyLoad = deleteState.alreadyLoad - pendingDeleteVideos.size
        notifyAlbumListUpdate(pendingDeleteType)
        deleteState.deleteVideoRespondLiveData.value = ApiResponseWithJava.success("", "", "")
        doRefreshLiveEvent.value = pendingDeleteType
        // Resets to the -1 sentinel only after the state has been updated and the refresh has been
        // posted.
        pendingDeleteType = setOf(-1)
    }

    /**
     * Builds the tab list from the album config, adding cloud algorithm tabs when the cloud
     * storage service is open, then stores it in [tabList].
     */
    suspend fun prepareTabList() {
        // The service status is fetched once. A failed response leaves it null, so the next call
        // tries again.
        if (null == cloudStorageServiceStatus && did.isNotEmpty()) {
            val uploadStatusResponse = cameraRepository.syncQueryCloudStorageServiceOpenStatus(did)
            if (uploadStatusResponse.isSuccess) {
                setCloudStorageServiceStatus(uploadStatusResponse.data)
            }
        }

        val curAlbumConfigEntity = albumConfigEntity
        val localTabList = curAlbumConfigEntity?.tabList
        // Without a configured tab list, tabList keeps its previous value.
        localTabList ?: return

        //get algorithm type
        val albumEntityList: List<CloudAlgorithmVideoTypeEntity> = getCloudAlgorithmVideoType()
        val cloudTabList: List<TabEntity> = albumEntityList.map {
            TabEntity(it.name, intArrayOf(it.videoType))
        }
        // Cloud tabs are added only when some are missing and the service is open. This changes
        // the config's own list.
        if (!localTabList.containsAll(cloudTabList)) {
            cloudStorageServiceStatus?.apply {
                if (isOpen) {

                    localTabList.addAll(cloudTabList)
                }
            }
        }

        //判断要不要把自己宝宝的tab添加起来
        val specialBabyPointId: Int = fetchSpecialBabyPointIfNeeded()
        // Baby tabs are ensured after the cloud tabs are in place.
        AlbumStartUtils.ensureBabyTabs(localTabList, specialBabyPointId)

        // tabList is the same list object as the config's tab list, not a copy.
        tabList = localTabList
    }

    val muteLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var firstRefresh = false
        private set

    var currentType: Set<Int> = setOf(-1)
        private set

}
