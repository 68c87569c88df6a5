/*
 * Drives a room picker for moving a device. It resolves a position to its home, loads that home's
 * rooms through the base class, fetches recommended rooms, and merges both into afterWrapRooms as
 * one list of headers and room beans. loadRooms is the entry point, and retry repeats it with the
 * last position id. afterWrapRooms emits only after both homeRoomsForUI and the recommendation
 * stream have produced a value, so queryRecommendRooms must also be called. Separate methods add a
 * room, move a device to a position, and post the device's current room id into selectRoomId.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.device.IDevice
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.model.entity.result.RecommendRoomsEntity
import com.drabevan.module.position.model.entity.result.buildFromRoom
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import com.evririo.aqara.service.bean.RoomsEntity
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.Collections

// Emits a pair once both sources have delivered a non-null value, then on every later change of either.
fun <A, B> LiveData<A>.zipLiveData(b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()

    var lastA: A? = null
    var lastB: B? = null

    fun update() {
        // Copied to locals because captured vars cannot be smart-cast to non-null.
        val localLastA = lastA
        val localLastB = lastB
        if (localLastA != null && localLastB != null)
            result.value = Pair(localLastA, localLastB)
    }

    result.addSource(this) {
        lastA = it
        update()
    }
    result.addSource(b) {
        lastB = it
        update()
    }

    return result
}

class ChangeRoomViewModel : BaseRoomViewModel() {
    val changeDevicePosition by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }
    val addNewRoom by lazy {
        MutableLiveData<ApiResponseWithJava<PositionDbEntity>>()
    }

    private var positionId: String = ""
    //所选房间ID
    var selectRoomId = MutableLiveData<String?>()

    //推荐房间
    private val _recommendRooms by lazy {
        MutableLiveData<ApiResponseWithJava<List<RecommendRoomsEntity>>>()
    }

    //推荐房间转成通用的RoomsEntity
    private val _recommendRoomsForUI: LiveData<ApiResponseWithJava<List<PositionViewBean<RoomsEntity>>>> = Transformations.map(_recommendRooms) {
        val uiBean = ApiResponseWithJava.copyStatus<List<PositionViewBean<RoomsEntity>>>(it)
        val roomList = arrayListOf<PositionViewBean<RoomsEntity>>()
        it.data?.forEach { data ->
            val roomEntity = RoomsEntity().apply {
                roomName = data.roomName
                regionTagId = data.tagId
                background = data.background
            }
            roomList.add(buildFromRoom(roomEntity))
        }
        uiBean.data = roomList

        return@map uiBean
    }


    //合并房间(地址查到的房间放在最上面,后面再拼接上推荐房间)
    val afterWrapRooms = Transformations.map(
        homeRoomsForUI.zipLiveData(_recommendRoomsForUI)
    ) { zip ->
        val wrapData = mutableListOf<Any>()

        val homeRooms = zip.first
        val recommendRooms = zip.second
        // The merged response takes its status from the home rooms, and the my-room header is
        // always first, even when there are no rooms.
        val uiBean = ApiResponseWithJava.copyStatus<List<Any>>(homeRooms).apply {
            wrapData.add(getApp().getString(R.string.home_position_my_room))
            wrapData.addAll(homeRooms?.data ?: arrayListOf<Any>())
        }

        recommendRooms?.let {
            // Recommendations are appended only when loading home rooms succeeded and at least one
            // survives the duplicate filter, e.g. home [Kitchen] with recommendations [Kitchen ,
            // Bedroom] gives [my-room header, Kitchen, recommended header, Bedroom].
            if (homeRooms?.isSuccess == true) {
                val curRooms = homeRooms.data as List<PositionViewBean<RoomsEntity>>? ?: arrayListOf()
                val filterRecommendRooms = filterDuplicatesRecommendRooms(curRooms, recommendRooms.data as List<PositionViewBean<RoomsEntity>>? ?: arrayListOf())
                if (!filterRecommendRooms.isNullOrEmpty()) {
                    wrapData.add(getApp().getString(R.string.home_position_recommened_room))
                    wrapData.addAll(filterRecommendRooms)
                }
            }
        }

        uiBean.data = wrapData

        return@map uiBean
    }

    /**
     * With no current rooms, the recommendation list is returned as given, possibly null. With
     * current rooms but no recommendations, the result is an empty list. Otherwise a
     * recommendation is dropped when its trimmed name exactly equals a current room's trimmed
     * name, and the comparison is case-sensitive.
     */
    private fun filterDuplicatesRecommendRooms(curRoomsList: List<PositionViewBean<RoomsEntity>>?,
                                               recommendRoomsList: List<PositionViewBean<RoomsEntity>>?): List<PositionViewBean<RoomsEntity>>? {
        var filterRecommendRooms = recommendRoomsList
        if (!curRoomsList.isNullOrEmpty()) {
            filterRecommendRooms = if (!recommendRoomsList.isNullOrEmpty()) {
                val filterList = ArrayList<PositionViewBean<RoomsEntity>>()
                recommendRoomsList.forEach {
                    val recommendRoom = it.data.roomName

                    val hasData = curRoomsList.find {
                        TextUtils.equals(it.data.roomName.trim(), recommendRoom.trim())
                    }

                    if (null == hasData) {
                        filterList.add(it)
                    }
                }
                filterList
            } else {
                arrayListOf()
            }

        }
        return filterRecommendRooms
    }

    /**
     * Mutates data in place: when currentHome is true, a bean named after the favorites_home
     * string and carrying the current home id is inserted at index 0. block is called in both
     * cases with the same list.
     */
    fun insertHome(currentHome: Boolean? = false, data: MutableList<Any>, block: ((List<Any>) -> Unit)) {
        if (currentHome == true) {
            val roomsEntity = RoomsEntity()
            roomsEntity.roomName = getApp().getString(R.string.favorites_home)
            roomsEntity.roomId = PositionHelper.getInstance().currentHomeId.value
            data.add(0, buildFromRoom(roomsEntity))
        }

        block(data)
    }


    fun loadRooms(positionId: String) {
        this.positionId = positionId
        // 0: home position, 1: room position
        when (PositionHelper.getInstance().getTypeByPositionID(positionId)) {
            0 -> {
                homeId = positionId
                getHomeRooms(homeId);
            }
            // Types other than 0 and 1 leave everything unchanged.
            1 -> {
                queryHomeId(positionId)
            }
        }
    }


    /**
     * On success the first result's parent id is taken as the home. A success with no results
     * posts nothing, while a failure posts a status-only response to homeRoomsForUI.
     */
    fun queryHomeId(positionId: String) {
        PositionRepository.getInstance().queryPositionDetail(Collections.singletonList(positionId)).`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess) {
                    if (it.data.isNotEmpty()) {
                        val pidBean = it.data.first()
                        homeId = pidBean.parentPositionId
                        getHomeRooms(homeId)
                    }
                } else {
                    homeRoomsForUI.postValue(ApiResponseWithJava.copyStatus(it))
                }
            }
    }

    fun queryRecommendRooms() {
        PositionRepository.getInstance().queryRecommendRooms().`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // Feeds _recommendRoomsForUI and thus the second source of afterWrapRooms.
                _recommendRooms.postValue(it)
            }
    }

    override fun retry() {
        loadRooms(positionId)
    }

    fun addNewRoom(positionId: String, name: String) {
        // The current room count is passed to addNewRoom, so it is fetched first. A failed count
        // becomes a failed PositionDbEntity response carrying the same status.
        PositionRepository.getInstance().queryRoomCount(positionId).flatMap { countV ->
            if (countV.isSuccess) {
                PositionRepository.getInstance().addNewRoom(name, positionId, isDefault = false, roomCount = countV.data.count)
            } else {
                Flowable.just(ApiResponseWithJava.copyStatus<PositionDbEntity>(countV))
            }
        }.map {
            if (it.isSuccess) {
                // Reloading also overwrites the stored positionId, which retry uses afterwards.
                loadRooms(positionId)
            }
            it
        }.`as`(AutoDispose.autoDisposable(this))
            .subscribe{
                addNewRoom.postValue(it)
            }

    }


    fun changeDevicePosition(did: String, positionId: String) {

        // Blank ids are logged and dropped without posting, so observers of changeDevicePosition
        // receive nothing.
        if (did.isBlank()) {
            Logs.e("did must not be null")
            return
        }

        if (positionId.isBlank()) {
            Logs.e("position id must not be null")
            return
        }

        PositionRepository.getInstance().changeDevicePosition(did, positionId).subscribeOn(Schedulers.io()).map {
            // On success the local device record is updated too, when the device service is found
            // through the router.
            if (it.isSuccess) {
                (ARouter.getInstance().build("/device/IDevice").navigation() as IDevice?)?.updateDevicePositionInDB(did, positionId)
            }
            return@map it
        }.`as`(AutoDispose.autoDisposable(this)).subscribe {
            changeDevicePosition.postValue(it)
        }
    }

    fun fetchDevicePosInfo(did: String) {
        PositionRepository.getInstance().fetchDevicePosInfo(did).map {
            // Posts the id of the last entry that matches did and is a room, because return@loop
            // only skips to the next entry. An empty string means no match.
            var retRoomId = ""
            it.data?.forEach loop@{
                val isRoom = PositionHelper.getInstance().getTypeByPositionID(it.positionId) == 1
                if (TextUtils.equals(it.did, did) && isRoom) {
                    retRoomId = it.positionId
                    return@loop
                }
            }
            retRoomId
        }.`as`(AutoDispose.autoDisposable(this)).subscribe {
            selectRoomId.postValue(it)
        }
    }
}
