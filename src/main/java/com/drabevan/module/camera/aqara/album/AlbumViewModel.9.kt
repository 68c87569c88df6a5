package com.drabevan.module.camera.aqara.album

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.aqara.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.entity.LimitEntity
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.aqara.album.entity.TypeColorEntity
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity

class AlbumViewModel : BaseRefreshViewModel() {

    // CarInfo.type value of cars without a name
    private var NoName = 0

    var isShared = false

    var isShowLandscape = false

    var multiChoiceMode = false

    var tabList: List<TabEntity> = emptyList()

    var multiChoiceAlbumListState = AlbumListState()

    var firstRefresh: Boolean = false

    var currentType: Set<Int> = mutableSetOf()
        set(value) {
            field = value
            currentTypeLiveData.value = value
        }
    val currentTypeLiveData = MutableLiveData<Set<Int>>()

    var currentFilterType: Set<Int> = mutableSetOf()
        set(value) {
            field = value
            currentFilterTypeLiveData.value = value
        }
    val currentFilterTypeLiveData = MutableLiveData<Set<Int>>()

    val currentPlayItemLiveData = MutableLiveData<ItemEntity<*>>()

    var faceLimitEntity: FamilyLimitEntity? = null
        set(value) {
            field = value
            faceLimitLiveData.value = value
        }
    val faceLimitLiveData = MutableLiveData<FamilyLimitEntity>()

    var carLimitEntity: LimitEntity? = null
        set(value) {
            field = value
            carLimitLiveData.value = value
        }
    val carLimitLiveData = MutableLiveData<LimitEntity>()

    /**
     * The LiveData update and the refresh run only when the date actually changes, so setting the
     * same value again triggers no reload.
     */
    var currentSelectDateInMs: Long = 0
        set(value) {
            val old = field
            field = value
            if (old != value) {
                currentSelectDateInMsLiveData.value = value
                refreshByCurrentSelectDateInMs()
            }
        }
    val currentSelectDateInMsLiveData = MutableLiveData<Long>()

    var devicePrivateUrl: String? = null

    var did: String = ""

    var model: String = ""

    var eventIdList: List<String>? = null

    var eventSelectedPackageTypeList: Set<Int> = mutableSetOf()

    var eventSelectedRoomList: Set<String> = mutableSetOf()

    var eventSelectedDeviceTypeList: Set<String> = mutableSetOf()

    var eventSelectedColorList: Set<String> = mutableSetOf()

    var filterSelectedMap: Map<String, Any> = mutableMapOf()

    var eventTypeColorMap = mutableMapOf<Int, TypeColorEntity>()

    var eventTypeColorResponseWithJava: ApiResponseWithJava<List<TypeColorEntity>>? = null
        set(value) {
            field = value
            if (value != null && value.isSuccess) {
                // The map is filled only from a successful response, keyed by videoEventType, and
                // entities with a null type are skipped. Entries from earlier responses stay
                // unless a new entity overwrites them.
                value.data.forEach { entity ->
                    entity.videoEventType?.let {
                        eventTypeColorMap[it] = entity
                    }
                }
            }
            // postValue is used so the response can be set from a background thread. It is posted
            // even when it is null or failed, so observers still see the outcome.
            eventTypeColorRespondLiveData.postValue(value)
        }
    val eventTypeColorRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

    var faceIdResponseWithJava: ApiResponseWithJava<List<FaceInfo>>? = null
        set(value) {
            field = value
            faceIdQueryRespondLiveData.postValue(value)
        }
    val faceIdQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

    var existDateQueryResponseWithJava: ApiResponseWithJava<List<AlbumDataExistEntity>>? = null
        set(value) {
            field = value
            existDateLiveEvent.postValue(value)
        }
    val existDateLiveEvent = MutableLiveData<ApiResponseWithJava<List<AlbumDataExistEntity>>>()

    var eventConditionResponseWithJava: ApiResponseWithJava<List<EventConditionEntity>>? = null
        set(value) {
            field = value
            // Unlike the posted responses above, this setter writes LiveData.value directly and
            // must run on the main thread.
            eventConditionQueryRespondLiveData.value = value
        }
    val eventConditionQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

    var hasNameFaceInfoListLiveData = MutableLiveData<List<FaceInfo>>()

    var hasNameCarInfoListLiveData = MutableLiveData<List<CarInfo>>()

    var typeToListMap = HashMap<Set<Int>, AlbumListState>()

    var faceInfoMap = mutableMapOf<Long, FaceInfo>()

    var homeFaceInfoMap = mutableMapOf<Long, FaceInfo>()

    var faceGroupName: String? = null
    var faceIdArray: LongArray? = null
    var isGroupType = false

    var hasNameFaceGroupMap = mutableMapOf<String, MutableList<FaceInfo>>()

    var noNameFaceGroup = mutableListOf<FaceInfo>()

    private var carGroupName: String? = null
    private var carIdArray: LongArray? = null
    var carInfoMap = mutableMapOf<Long, CarInfo>()

    var hasNameCarGroupMap = mutableMapOf<String, MutableList<CarInfo>>()

    var noNameCarGroup = mutableListOf<CarInfo>()

    fun setItemWithType(activity: Activity?, typeList: Set<Int>, item: ItemEntity<*>) {
        val state = getAlbumListState(typeList)
        currentPlayItemLiveData.value = item
        updateCurrentType(activity, typeList)
        // The list is reset to just this item, so the loaded count becomes 1.
        state.albumList = mutableListOf(item)
        state.alreadyLoad = 1
    }

    /**
     * 删除后更新当前列表，从已加载得列表中移除，更新数据
     */
    fun updateAlbumListAfterDelete(typeSet: Set<Int>, list: List<ItemEntity<*>>) {
        val idList = list.map { it.userData }
        val state = getAlbumListState(typeSet)
        val iterator = state.albumList.iterator()
        while (iterator.hasNext()) {
            // Items match by userData, so every loaded item that shares a userData with a deleted
            // one is removed.
            if (idList.contains(iterator.next().userData)) {
                iterator.remove()
            }
        }
        // The loaded count drops by the number of deleted items, e.g. 20 loaded minus 3 deleted
        // leaves 17.
        state.alreadyLoad = state.alreadyLoad - list.size
        notifyAlbumListUpdate(typeSet)
    }

    fun updateCarInfoMapByFaceList(carInfoList: List<CarInfo>) {
        // All three collections are rebuilt from scratch, so cars absent from the new list
        // disappear.
        carInfoMap.clear()
        noNameCarGroup.clear()
        hasNameCarGroupMap.clear()
        for (carInfo in carInfoList) {
            carInfoMap.put(carInfo.carId, carInfo)
            // A named car whose carName is null gets a throwaway group and ends up only in
            // carInfoMap. For a repeated carId, the later entry wins in the map.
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
            // Without a chosen group, the name is taken from the first id, and only when that car
            // has type 1.
            carIdArray?.firstOrNull()?.let { id ->
                if (carInfoMap[id] != null && carInfoMap[id]?.type == 1) {
                    carGroupName = carInfoMap[id]?.carName
                }
            }
        }

        // 分类type时需要把carGroup中包含的carIdList添加上
        if (carGroupName != null && isGroupType) {
            // The id array is replaced by every type-1 car with the group name, in list order.
            carIdArray = carInfoList.filter {
                it.carName == carGroupName && it.type == 1
            }.map {
                it.carId
            }.toLongArray()
        }
    }

}
