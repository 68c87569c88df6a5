/*
 * Deletes a room on the server and, when that succeeds, brings local state in line. It clears the
 * current position if that was the deleted room, removes the room from the database using the
 * decremented room count, and asks room lists to refresh. The server response is then posted to
 * deleteRoom.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.model.repository.PositionRepository
import com.uber.autodispose.AutoDispose
import io.reactivex.schedulers.Schedulers

class RoomSettingViewModel : BaseViewModel() {
    val deleteRoom by lazy { MutableLiveData<ApiResponseWithJava<String>>() }

    fun deleteRoom(positionId: String, parentId: String, rommListSize: Int) {
        PositionRepository.getInstance().deletePosition(positionId).observeOn(Schedulers.computation())
            .map {
                if (it.isSuccess) {
                    // The selected position and its stored id and name are cleared only when the
                    // deleted room was the selected one.
                    if (TextUtils.equals(PositionHelper.getInstance().currentPosition.value, positionId)) {
                        PositionHelper.getInstance().setCurrentPosition("")
                        PositionHelper.getInstance().removeCurrentPositionFromSp()
                        PositionHelper.getInstance().removeCurrentPositionNameFromSp()
                    }
                    // The new count comes from the cached per-home count, so 3 rooms gives 2; a
                    // cached 0 gives -1, which is only logged and skips the database and count
                    // updates.
                    val newRoomListSize = PositionHelper.getInstance().getRoomCountByHomeId(parentId) - 1
                    if (newRoomListSize >= 0) {
                        PositionRepository.getInstance().deleteRoomFromDB(positionId, parentId, newRoomListSize)
                        PositionHelper.getInstance().updateRoomCount(parentId, newRoomListSize)
                    } else {
                        Logs.e("deleteRoom error $newRoomListSize")
                    }
                    // Posted after every successful delete, even when the count check fails, with
                    // a 100 ms delay.
                    LiveEventBus.get<Any>("/position/_refresh_room_list_data").postDelay(true, 100L)
                }
                it
            }.`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                deleteRoom.postValue(it)
            }
    }
}
