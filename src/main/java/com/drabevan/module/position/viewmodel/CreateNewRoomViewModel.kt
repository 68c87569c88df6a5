/*
 * Holds the form state for creating a room and runs two server flows. Adding a room first reads
 * the parent's room count, passes that count to the add request, turns the returned position into
 * a RoomsEntity, raises the cached room count on success and posts the response. Recommended rooms
 * are fetched, filtered against rooms the user already chose, then posted. Both streams are bound
 * to this view model's lifecycle through AutoDispose.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.result.RecommendRoomsEntity
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import com.evririo.aqara.service.bean.RoomsEntity
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable

class CreateNewRoomViewModel : BaseViewModel() {

    private val _roomName by lazy { MutableLiveData<String>() }
    private val _roomTagId by lazy { MutableLiveData<String>() }
    val roomName: LiveData<String> = _roomName
    val roomTagId: LiveData<String> = _roomTagId

    private val _rooms by lazy { MutableLiveData<ApiResponseWithJava<List<RecommendRoomsEntity>>>() }
    val rooms: LiveData<ApiResponseWithJava<List<RecommendRoomsEntity>>> = _rooms

    private val _addNewRoom by lazy { MutableLiveData<ApiResponseWithJava<RoomsEntity ?>>() }
    val addNewRoom: LiveData<ApiResponseWithJava<RoomsEntity ?>> = _addNewRoom

    private val _selectBgUrl by lazy { MutableLiveData<String>() }

    val selectBgUrl: LiveData<String> = _selectBgUrl

    fun addNewRoom(
        parentPositionId: String,
        roomName: String,
        isDefault: Boolean,
        background: String = "",
        regionTagId: String = ""
    ) {
        // A blank id or name returns without posting anything, so observers of addNewRoom get no
        // callback for that attempt.
        if (parentPositionId.isBlank()) {
            Logs.e("position id is blank")
            return
        }

        if (roomName.isBlank()) {
            Logs.e("room name is blank")
            return
        }

        PositionRepository.getInstance()
            .queryRoomCount(parentPositionId)
            .flatMap {
                // The server's current room count for the parent becomes an argument of the add
                // request; a failed count query skips the add and forwards only its status.
                if (it.isSuccess) {
                    PositionRepository.getInstance()
                        .addNewRoom(
                            roomName,
                            parentPositionId,
                            isDefault,
                            it.data.count,
                            background,
                            regionTagId
                        )
                } else {
                    Flowable.just(ApiResponseWithJava.copyStatus<PositionDbEntity>(it))
                }
            }
            .map {
                // The status is copied from the response, and data is filled below only when the
                // response carries a position.
                val result: ApiResponseWithJava<RoomsEntity?> = ApiResponseWithJava.copyStatus(it)
                val positionResponse = it.data
                positionResponse?.let {
                    val room = RoomsEntity()
                    room.setDefault(isDefault)
                    // set position _name
                    room.roomName = roomName
                    // set position _id
                    room.roomId = positionResponse.positionId
                    // set positionDescriptions
                    room.roomDesc = positionResponse.positionDescriptions ?: ""
                    result.data = room
                }
                result
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { newRoom ->
                if (newRoom.isSuccess) {
                    // The locally cached count for the parent is raised by one rather than queried
                    // again from the server.
                    val roomCountByHomeId =
                        PositionHelper.getInstance().getRoomCountByHomeId(parentPositionId)
                    PositionHelper.getInstance()
                        .updateRoomCount(parentPositionId, roomCountByHomeId + 1)
                }
                // Both success and failure responses are posted, so the screen can react either
                // way.
                _addNewRoom.postValue(newRoom)
            }
    }

    /**
     * 检查房间name和房间图片
     */
    fun isDataFilled(): Boolean {
        // Elvis binds tighter than &&, so this is true when the name or the background is
        // non-blank, and null counts as blank; for example, name "Kitchen" with no background
        // gives true.
        return !(_roomName.value?.isBlank() ?: true && _selectBgUrl.value?.isBlank() ?: true)
    }

    fun queryRecommendRooms(chooseRooms: List<RoomsEntity>?, positionId: String? = null) {
        PositionRepository.getInstance()
            .queryRecommendRooms(positionId)
            .map {
                // Recommendations whose trimmed name equals a chosen room's trimmed name are
                // dropped, so a chosen " Bedroom" removes a recommended "Bedroom"; the match is
                // case-sensitive.
                if (!chooseRooms.isNullOrEmpty()) {
                    val iterator = it.data
                        ?.filter { recommend ->
                            null == chooseRooms.find { chooseRoom ->
                                TextUtils.equals(
                                    chooseRoom.roomName.trim(),
                                    recommend.roomName.trim()
                                )
                            }
                        }
                        ?.iterator()
                    // Null only when the response has no data, in which case the response passes
                    // through unchanged.
                    if (null != iterator) {
                        val list = ArrayList<RecommendRoomsEntity>()
                        while (iterator.hasNext()) {
                            list.add(iterator.next())
                        }
                        it.data = list
                    }
                }
                it
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { recommendRooms -> _rooms.postValue(recommendRooms) }
    }

    /**
     * These setters use setValue, so they must be called on the main thread, unlike the postValue
     * calls in the subscriptions.
     */
    fun updateRoomName(roomName: String) {
        _roomName.value = roomName
    }

    fun updateRoomTagId(roomTagId: String) {
        _roomTagId.value = roomTagId
    }

    fun updateSelectBgUrl(selectBgUrl: String) {
        _selectBgUrl.value = selectBgUrl
    }
}
