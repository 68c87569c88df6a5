package com.drabevan.module.camera.aqara.album

import android.text.format.DateUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.entity.LimitEntity
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.utils.AWSManager
import com.drabevan.module.camera.utils.AwsSpec
import com.uber.autodispose.AutoDispose

class AlbumViewModel : BaseRefreshViewModel() {

    private val albumRepository = CameraAlbumRepository()
    private val pendingDeleteVideos = arrayListOf<ItemEntity<*>>()
    /**
     * Starts as setOf(-1), the same marker doRefreshLiveEvent is reset to.
     */
    private var pendingDeleteType: Set<Int> = setOf(-1)

    private val doRefreshLiveEvent = MutableLiveData<Set<Int>>()

    private lateinit var currentType: Set<Int>

    var multiChoiceMode: Boolean = false

    var cloudStorageServiceStatus: CloudStorageServiceOpenStatus? = null
    var cloudStorageServiceStatusV2: CloudStorageServiceStatusV2? = null
    val cloudStorageServiceStatusLiveData = MutableLiveData<CloudStorageServiceOpenStatus?>()
    val cloudStorageServiceStatusV2LiveData = MutableLiveData<CloudStorageServiceStatusV2?>()
    val cloudLengthResultLiveData = MutableLiveData<CloudLengthResultEntity?>()
    private var multiChoiceAlbumListState = AlbumListState()
    var currentFilterType: Set<Int> = setOf()
    private var typeToListMap = HashMap<Set<Int>, AlbumListState>()

    var aiSelectedTagIds: Set<String> = setOf()

    val awsManager: AWSManager = AWSManager()
    var albumConfigEntity: AlbumConfigEntity? = null
    private var algorithmTypes: List<CloudAlgorithmVideoTypeEntity> = emptyList()

    var awsSpec: AwsSpec? = null

    var carIdArray: LongArray? = null
    var carIdResponseWithJava: ApiResponseWithJava<List<CarInfo>>? = null

    val carLimitLiveData = MutableLiveData<LimitEntity?>()

    var carLimitEntity: LimitEntity? = null

    val carIdQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

    private val selectModeEnableLiveData = MutableLiveData<Boolean>()
    private lateinit var did: String
    private lateinit var model: String
    private var faceInfoMap: MutableMap<Long, FaceInfo> = HashMap()

    var carInfoMap: Map<Long, CarInfo> = HashMap()
    var carGroupName: String? = null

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
            // Titles are kept in the pending list too, while only the LocalGalleryData items are
            // passed for deletion.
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
            state.alreadyLoad = 0
            notifyAlbumListUpdate(typeSet)
            // LiveData dispatches this value to active observers at once; resetting it to
            // setOf(-1) right after means an observer that attaches later gets the marker, not
            // this type set.
            doRefreshLiveEvent.value = typeSet
            doRefreshLiveEvent.value = setOf(-1)
        } else {
            albumRepository.deleteRemoteAllVideoList(
                did,
                model,
                typeSet
            ).`as`(AutoDispose.autoDisposable(this)).subscribe { response ->
                if (response.isSuccess) {
                    state.albumList.clear()
                    state.alreadyLoad = 0
                    notifyAlbumListUpdate(typeSet)
                }
                state.deleteVideoRespondLiveData.value = response
            }
        }
    }

    fun deleteCloudGalleryData(
        typeSet: Set<Int>,
        data: GalleryData,
        includeHeadTail: Boolean
    ) {
        val state = getAlbumListState(typeSet)
        // Clears the previous response so observers only react to the result of this delete.
        state.deleteVideoRespondLiveData.value = null
        val index = state.albumList.indexOfFirst {
            it.userData == data
        }
        if (index == -1) {
            Logs.e("deleteCloudGalleryData(), gallery data not found in list. list: ${state.albumList.joinToString()}, data: $data")
            return
        }
        // Marks the item so deleteSelectedVideos picks it up as a selected video.
        state.albumList[index].isSelected = true
        val upper = index - 1
        val lower = index + 1
        // also select the date title when this was the only item under it
        if (upper >= 0 && state.albumList[upper].type == 1) {
            // lower equal to the size means the item was the last in the list, so the title above
            // has no other items.
            if (lower == state.albumList.size) {
                state.albumList[upper].isSelected = true
            } else if (state.albumList[lower].type == 1) {
                state.albumList[upper].isSelected = true
            }
        }
        deleteSelectedVideos(null, typeSet, includeHeadTail)
    }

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
        // Clears the selection made above so the item is not left selected in the list once the
        // delete has been handed off.
        item.isSelected = false
    }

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
        // Walks the flat list remembering the latest date title. Every item under a selected
        // title, the title included, goes to relatedSelectedVideo. Selected items under an
        // unselected title, or before any title, go to onlySelectVideo.
        val size = list.size
        for (i in 0 until size) {
            val item = list[i]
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

        // relatedSelectedVideo is only filled under a selected title, so this is false exactly
        // when nothing is selected, and then nothing happens.
        if (onlySelectVideo.isNotEmpty() || onlySelectedDate.isNotEmpty()) {
            val islocal = isLocalDataType(typeList)
            // delete local videos
            if (islocal) {
                // A selected title lands in relatedSelectedVideo itself, so this list holds no
                // titles and the cast only meets video items.
                val deleteVideoIds = onlySelectVideo.map {
                    it.userData as LocalGalleryData
                }.toMutableList()

                // Titles carry a Long as user data, so the type check drops them and keeps only
                // the videos under selected dates.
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

                // With includeHeadTail no delete request is made: the pending items go straight to
                // onDeleteSuccess here, and the remote branch below just drops them from the list
                // and reports success.
                if (includeHeadTail) {
                    onDeleteSuccess()
                } else {
                    deleteLocalVideos(fragment, underDeleteVideoIds)
                }
                return
            }

            if (includeHeadTail) {
                onDeleteRemoteSuccess(state, onlySelectVideo, typeList)
                onDeleteRemoteSuccess(state, relatedSelectedVideo, typeList)
                state.deleteVideoRespondLiveData.value = ApiResponseWithJava.success("", "", "")
                return
            }
            // delete from server
            if (onlySelectVideo.isNotEmpty()) {
                val deleteVideoIds = onlySelectVideo.map {
                    (it.userData as GalleryData).videoName
                }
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

    private fun updateFaceInfoMap(faceInfoList: List<FaceInfo>) {
        faceInfoList.forEach {
            // A later entry with the same faceId replaces the earlier one.
            faceInfoMap[it.faceId] = it
        }
    }

    /**
     * currentType must be set before this runs, as it is lateinit.
     */
    private fun updateSelectModeEnableState() {
        val state = getAlbumListState(currentType)
        selectModeEnableLiveData.value = state.albumList.size > 0
    }

    /**
     * In multi-choice mode every type set shares one state. Otherwise each type set gets its own
     * state, created on first use.
     */
    fun getAlbumListState(typeList: Set<Int>): AlbumListState {
        return if (multiChoiceMode) {
            multiChoiceAlbumListState
        } else {
            typeToListMap.getOrPut(typeList) { AlbumListState() }
        }
    }

    /**
     * Time is truncated to whole hours, e.g. 90,000,000 ms is 25 hours, giving day 1 and hour 1.
     * Anything under an hour gives hour 0.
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
        // Once filled, the cached list is returned for any non-empty model. An empty result is not
        // cached, so the next call fetches again.
        if (algorithmTypes.isNotEmpty()) {
            return algorithmTypes
        }
        val cloudAlgorithmVideoTypeState = albumRepository.fetchCloudAlgorithmType(model)
        // A null response body is treated as an empty list.
        algorithmTypes = cloudAlgorithmVideoTypeState.data ?: emptyList()
        return algorithmTypes
    }
}
