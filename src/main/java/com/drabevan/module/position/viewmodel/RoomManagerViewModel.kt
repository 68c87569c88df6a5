/*
 * Tracks whether the user has reordered the rooms of a home, and submits the new order. afterWrap
 * stores each wrapped list as a baseline. isRoomSortModified compares the current list with that
 * baseline and updates isModified. sortRooms sends the order to the repository and, on success,
 * writes it to the local database and makes the submitted list the new baseline. originalData is
 * shared by all three and is changed only inside viewModelScope coroutines.
 */
package com.drabevan.module.position.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.EncryptUtils
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import com.evririo.aqara.service.bean.RoomsEntity
import com.uber.autodispose.AutoDispose
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class RoomManagerViewModel : BaseRoomViewModel() {

    /**
     * Receives every server response to a sort request, whether it succeeded or failed.
     */
    val sortRooms by lazy { MutableLiveData<ApiResponseWithJava<String>>() }

    /**
     * Baseline that the current list is compared with; comparison is by serialized content, so
     * swapping two rooms counts as a change.
     */
    var originalData = mutableListOf<PositionViewBean<RoomsEntity>>()

    val isModified by lazy { MutableLiveData<Boolean>() }

    /**
     * Mirrors the submitted order into the local database as room rows under the given parent,
     * keeping list order and storing a null background as an empty string.
     */
    private fun changeRoomOrder(parentPositionId: String, roomsEntityList: List<RoomsEntity>) {
        val roomInfoList = mutableListOf<PositionDbEntity>()
        for (roomsEntity in roomsEntityList) {
            val roomInfo = PositionDbEntity()
            roomInfo.type = "room"
            roomInfo.positionName = roomsEntity.roomName
            roomInfo.positionId = roomsEntity.roomId
            roomInfo.isDefault = roomsEntity.isDefault
            roomInfo.parentPositionId = parentPositionId
            roomInfo.positionDescriptions = roomsEntity.roomDesc
            roomInfo.savedTime = roomsEntity.createTime
            roomInfo.background = roomsEntity.background ?: ""
            roomInfoList.add(roomInfo)
        }
        PositionRepository.getInstance().saveRoomInfo2DB(roomInfoList, parentPositionId, 0)
    }

    /**
     * Keeps the last wrapped list as the baseline that isRoomSortModified compares against. It is
     * replaced on the main thread, where the list is read.
     */
    override fun afterWrap(positionViews: MutableList<PositionViewBean<RoomsEntity>>) {
        viewModelScope.launch {
            originalData.clear()
            originalData.addAll(positionViews)
        }
    }

    fun isRoomSortModified(rooms: MutableList<PositionViewBean<RoomsEntity>>) {
        viewModelScope.launch {
            try {
                // Both lists are serialized and hashed, so equal order and content give equal
                // digests; a failure is only printed and leaves isModified unchanged.
                val newData = rooms.toJson()
                val oldData = originalData.toJson()
                val oldDataToMD5 = EncryptUtils.encryptMD5ToString(oldData)
                val newDataToMD5 = EncryptUtils.encryptMD5ToString(newData)
                isModified.postValue(newDataToMD5 != oldDataToMD5)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun sortRooms(items: MutableList<PositionViewBean<RoomsEntity>>, homeId: String) {
        val rooms = mutableListOf<RoomsEntity>()
        items.forEach { rooms.add(it.data) }
        // The mapping below runs on an IO thread, and the subscription is bound to this view model
        // through AutoDispose.
        PositionRepository.getInstance().sortRooms(rooms).observeOn(Schedulers.io())
            .map {
                if (it.isSuccess) {
                    // Only a successful response updates the database and the baseline; the
                    // response itself is always passed on unchanged.
                    changeRoomOrder(homeId, rooms)
                    // The baseline is replaced in a coroutine, the same way afterWrap replaces it,
                    // and isModified returns to false because the saved order now matches.
                    viewModelScope.launch {
                        originalData.clear()
                        originalData.addAll(items)
                        isModified.postValue(false)
                    }
                }
                it
            }.`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                sortRooms.postValue(it)
            }
    }
}
